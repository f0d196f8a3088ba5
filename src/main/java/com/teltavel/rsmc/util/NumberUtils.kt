/*
 * Provides rounding to a step size, sign helpers and Roman numeral conversion. One descending
 * numeral table drives both directions, and init builds the single-letter lookup from that table.
 * Property initializers and init run in textual order, so the table and the lookup map must stay
 * declared above init.
 */
package com.teltavel.rsmc.util

import java.util.Random
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sign

object NumberUtils {

    fun roundToNearest(toRound: Double, placeMarker: Double): Double {
        // Scales by the reciprocal of the step, rounds, then scales back. For example, 2.37 with
        // step 0.5 gives mult 2; 4.74 rounds to 5, so the result is 2.5.
        val mult = 1 / placeMarker;
        return (toRound * mult).roundToInt() / mult;
    }

    fun floorToNearest(toRound: Double, placeMarker: Double): Double {
        val mult = 1 / placeMarker;
        return floor(toRound * mult) / mult;
    }

    fun ceilToNearest(toRound: Double, placeMarker: Double): Double {
        val mult = 1 / placeMarker;
        return ceil(toRound * mult) / mult;
    }

    fun linExp(value: Double, expand: Double): Double {
        if (value == 0.0)
            return 0.0;
        // Pushes a nonzero value away from zero by expand. For example, -2 with expand 1 gives -3.
        return sign(value) * (abs(value) + expand);
    }

    fun randomNextSign(r: Random): Int {
        // nextInt(2) gives 0 or 1, which maps to -1 or 1.
        return r.nextInt(2) * 2 - 1;
    }

    // Roman Numeral stuff

    private val numberValues: Array<Pair<Int, String>> = arrayOf(
            1000 to "M",
            900 to "CM",
            500 to "D",
            400 to "CD",
            100 to "C",
            90 to "XC",
            50 to "L",
            40 to "XL",
            10 to "X",
            9 to "IX",
            5 to "V",
            4 to "IV",
            1 to "I",
    );

    @JvmStatic
    fun intToRoman(arabic: Int): String {
        var remaining = arabic;
        val ret = StringBuilder();
        // The conversion is greedy: the table is in descending order, so the largest value that
        // fits is always taken first. For example, 1994 gives M, CM, XC, IV. A zero or negative
        // input yields an empty string.
        for ((num, roman) in numberValues) {
            while (remaining >= num) {
                ret.append(roman);
                remaining -= num;
            }
        }
        return ret.toString();
    }

    private val singleValues = HashMap<Char, Int>();

    private val numerals = "IVXLCDM".toCharArray();

    init {
        // Fill the single-numeral lookup from the numeral table
        for (c in numerals) {
            // Each of these letters has its own single-letter entry in the table, so first always
            // finds a match here.
            map(c, numberValues.first { it.second == c.toString() }.first);
        }
    }

    private fun map(num: Char, value: Int) {
        this.singleValues[num] = value;
    }

    private fun subtract(first: Char, second: Char) =
            this.value(second) - this.value(first);

    /**
     * A pair counts as subtractive only when the second numeral is 5 or 10 times the first. For
     * example, IV and XC qualify, but IC does not.
     */
    private fun lessThan(first: Char, second: Char) =
            this.value(first) < this.value(second) && this.value(second) / this.value(first) in listOf(5, 10);

    fun romanToInt(roman: String): Int {
        var ret = 0;
        val chars = roman.toCharArray();
        var i = 0;
        while (i < chars.size) {
            val current = chars[i];
            if (i < chars.size - 1) {
                val next = chars[i + 1];
                // A subtractive pair is added as one value, and both characters are consumed. For
                // example, in XIV, X adds 10 and then IV adds 4.
                if (this.lessThan(current, next)) {
                    ret += this.subtract(current, next);
                    i += 2;
                    continue;
                }
                ret += this.value(current);
            } else {
                ret += this.value(current);
            }
            i++;
        }
        return ret;
    }

    /**
     * Throws IllegalArgumentException for any character outside IVXLCDM, so romanToInt rejects
     * invalid letters, including lowercase ones.
     */
    private fun value(c: Char): Int {
        if (!valid(c))
            throw IllegalArgumentException("$c is not a valid Roman Numeral");
        return singleValues[c]!!;
    }

    private fun valid(c: Char) = singleValues.containsKey(c);

}
