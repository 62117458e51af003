/*
 * Holds one guide step's title, body text and f_2 icon as a plain value.
 */
package com.brarito.bonfoyer

import p0.f_2

data class GuideStep(val title: String, val body: String, val icon: f_2)
