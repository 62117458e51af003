/*
 * Fills a t.x_2 scope with one s_2.b item per entry of spaceCities, each given a CityOptionText
 * and a remembered RegistrationAction. It then adds one last s_2.b item, given lambda_8 and a
 * remembered NavigationAction built with 1. An empty spaceCities leaves only that last item.
 * selectCity stores the option, clears otherCity and sets cityMenu to false. selectOtherCity sets
 * otherCity, empties city and also sets cityMenu to false.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import M.s_2
import Y.b_2

internal class CityMenuContent(
    private val spaceCities: List<String>,
    private val otherCity: MutableState<Boolean>,
    private val city: MutableState<String>,
    private val cityMenu: MutableState<Boolean>
) : Function3<t.x_2, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        dropdownScope: t.x_2,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0 and 4 of changed are tested together; only the value 16, with a skipping
        // composer, keeps the earlier output.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The loop sits in one replace group, so a change in list length does not shift the slots
        // of the final item.
        composer.startReplaceGroup(1274662118)
        val city = this.city
        val otherCity = this.otherCity
        val cityMenu = this.cityMenu
        // One menu item per city of the space
        for (option in spaceCities) {
            val optionText = b_2.b(-860492338, CityOptionText(option), composer)
            composer.startReplaceGroup(306865206)
            // All iterations use the same group keys and are matched by position, so option is
            // compared too. For example, if spaceCities goes from [A, B] to [C, B], only the first
            // item's action is rebuilt.
            val invalid = composer.changed(city) or composer.changed(option) or composer.changed(otherCity)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Companion.Empty) {
                onClick = RegistrationAction(option, city, otherCity, cityMenu, 0)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            s_2.b(
                optionText,
                onClick as () -> Unit,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                composer,
                6,
                508
            )
        }
        composer.endReplaceGroup()
        val otherCityText = ComposableSingletonsAuthScreensKt.lambda_8
        composer.startReplaceGroup(1274678162)
        // cityMenu is passed to the action but not compared, so only a different otherCity or city
        // argument rebuilds it.
        val invalidOther = composer.changed(this.otherCity) or composer.changed(this.city)
        var onOtherClick = composer.rememberedValue()
        if (invalidOther || onOtherClick == Composer.Companion.Empty) {
            onOtherClick = NavigationAction(this.otherCity, this.city, this.cityMenu, 1)
            composer.updateRememberedValue(onOtherClick)
        }
        composer.endReplaceGroup()
        s_2.b(
            otherCityText,
            onOtherClick as () -> Unit,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            composer,
            6,
            508
        )
    }

    companion object {
        internal fun selectCity(
            option: String,
            city: MutableState<String>,
            otherCity: MutableState<Boolean>,
            cityMenu: MutableState<Boolean>
        ) {
            city.value = option
            otherCity.value = false
            cityMenu.value = false
        }

        internal fun selectOtherCity(
            otherCity: MutableState<Boolean>,
            city: MutableState<String>,
            cityMenu: MutableState<Boolean>
        ) {
            otherCity.value = true
            city.value = ""
            cityMenu.value = false
        }
    }
}
