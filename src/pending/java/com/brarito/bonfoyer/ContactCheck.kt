package com.brarito.bonfoyer

/** Esito del controllo di un contatto: tipo e ID dei frammenti coinvolti. */
internal data class ContactCheck(val kind: ContactKind, val fragmentIds: List<Long> = emptyList())
