package app.util

import android.os.Bundle
import com.facebook.internal.w0
import di.s_2
import di.v0_2
import di.x_2
import di.y_2
import hh.z_2
import java.util.concurrent.CancellationException
import oi.z0_2
import rg.o_2
import tg.a_2
import tg.d0_2
import tg.e_2
import tg.g0_2
import tg.i_2
import tg.p_2
import ti.q_2
import ni.j_2
import ni.k_2
import oh.d

internal val NO_DECISION_MARKER = q_2("NO_DECISION")
/**
 * Accepts radix 2 through 36 inclusive and returns it unchanged; any other value throws
 * IllegalArgumentException naming the range.
 */
internal fun checkRadix(radix: Int): Int {
    if (!lg.g_2(2, 36).a(radix)) {
        throw IllegalArgumentException("radix $radix was not in valid range ${lg.g_2(2, 36)}")
    }
    return radix
}
/**
 * Output is the name, the parameter mappings in parentheses, then a return part only when
 * isConstructor is true; otherwise the string ends at ")".
 */
fun buildJvmSignature(function: p_2, isConstructor: Boolean): String {
    val signature = StringBuilder()
    // An i_2 is always named "<init>", and below it always gets the return part "V".
    val name = if (function is i_2) "<init>" else function.name.c
    signature.append(name)
    signature.append("(")
    val parameters = function.g()
    for (parameter in parameters) {
        signature.append(getJvmTypeMapping(parameter.type))
    }
    signature.append(")")
    if (isConstructor) {
        val isVoid = function is i_2 ||
                (o_2.I(function.returnType!!) && !v0_2.d(function.returnType!!) && function !is d0_2)
        if (isVoid) {
            signature.append("V")
        } else {
            signature.append(getJvmTypeMapping(function.returnType!!))
        }
    }
    return signature.toString()
}
/**
 * Null when sh.f.m accepts the function, when its container is not an e_2 or has name.d set, or
 * when a() is not a g0_2.
 */
fun mapJvmSignature(function: a_2): String? {
    val mapper = y_2.a
    if (sh.f.m(function)) {
        return null
    }
    val container = function.b()
    if (container is e_2 && !container.name.d) {
        val descriptor = function.a()
        if (descriptor is g0_2) {
            return mapper.k(container, buildJvmSignature(descriptor, true))
        }
    }
    return null
}
fun createShareBundle(shareContent: c2.d): Bundle {
    val params = Bundle()
    w0.N(params, "hashtag", shareContent.h?.c)
    return params
}
/**
 * A context without an element under z0_2.b.c passes; an inactive one throws the exception built
 * by h().
 */
fun xf.f.ensureIsActive() {
    get(z0_2.b.c)?.let {
        if (!it.isActive) throw it.h()
    }
}
fun Char.equals(another: Char, ignoreCase: Boolean): Boolean {
    if (this == another) return true
    if (!ignoreCase) return false
    // Comparing lowercase forms of the uppercased chars also matches pairs that uppercasing alone
    // leaves different.
    val uppercaseChar = Character.toUpperCase(this)
    val anotherUppercaseChar = Character.toUpperCase(another)
    return uppercaseChar == anotherUppercaseChar || Character.toLowerCase(uppercaseChar) == Character.toLowerCase(anotherUppercaseChar)
}
internal fun x_2.isInlineClassType(): Boolean {
    val declarator = E0()
    return declarator is di.p_2 || declarator is s_2 && (declarator as s_2).H0() is di.p_2
}
internal fun getJvmTypeMapping(kotlinType: x_2): hh.q_2 {
    return com.bumptech.glide.manager.g_2.N(kotlinType, z_2.j, ji.c_2.c_5) as hh.q_2
}
/**
 * Null when the name has d set, the identifier equals the prefix, or the char right after the
 * prefix is 'a'..'z'. A non-null nameSuffix takes precedence over addPrefixOnEmpty.
 */
internal fun extractAccessorName(name: d, prefix: String, addPrefixOnEmpty: Boolean = true, nameSuffix: String? = null): d? {
    if (name.d) return null
    val identifier = name.a()
    if (!k_2.I(identifier, prefix) || identifier.length == prefix.length) return null
    val c = identifier[prefix.length]
    if (c in 'a'..'z') return null
    if (nameSuffix != null) return d.c(nameSuffix + ni.o_2.W(identifier, prefix))
    if (!addPrefixOnEmpty) return name
    var camelCaseIdentifier = ni.o_2.W(identifier, prefix)
    val letterChars = ii.a_2(camelCaseIdentifier)
    if (camelCaseIdentifier.isNotEmpty() && letterChars.a(0)) {
        camelCaseIdentifier = if (camelCaseIdentifier.length != 1 && letterChars.a(1)) {
            val lowercaser = ii.b()
            // The char just before the first index failing letterChars.a is not lowercased, so a
            // run of n passing chars lowers only n - 1 of them.
            val uppercaseCharactersPrefixLength = (0..camelCaseIdentifier.length - 1).firstOrNull { !letterChars.a(it) }
            if (uppercaseCharactersPrefixLength != null) {
                lowercaser.invoke(camelCaseIdentifier.substring(0, uppercaseCharactersPrefixLength - 1)) + camelCaseIdentifier.substring(uppercaseCharactersPrefixLength - 1)
            } else {
                lowercaser.invoke(camelCaseIdentifier)
            }
        } else {
            // Only a leading 'A'..'Z' is lowered here; other first chars stay as they are.
            if (camelCaseIdentifier.isNotEmpty() && camelCaseIdentifier[0] in 'A'..'Z') {
                camelCaseIdentifier[0].lowercaseChar() + camelCaseIdentifier.substring(1)
            } else {
                camelCaseIdentifier
            }
        }
    }
    // Null if d.d rejects the rewritten identifier.
    return if (d.d(camelCaseIdentifier)) d.c(camelCaseIdentifier) else null
}
fun isWhitespaceChar(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)
internal fun getSetterName(name: d, isIsPrefix: Boolean): d? = extractAccessorName(name, "set", nameSuffix = if (isIsPrefix) "is" else null)
/**
 * A SecurityException reads as an absent property instead of propagating.
 */
internal fun getSystemProperty(key: String): String? = try {
    System.getProperty(key)
} catch (e: SecurityException) {
    null
}
/**
 * An absent property returns defaultValue unchecked. A present one must parse in base 10 and lie
 * in min..max inclusive, or IllegalStateException is thrown.
 */
internal fun getSystemPropertyLongInRange(name: String, defaultValue: Long, min: Long, max: Long): Long {
    val value = getSystemProperty(name) ?: return defaultValue
    val parsed = j_2.B(value, 10)
        ?: throw IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'")
    if (parsed !in min..max) {
        throw IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'")
    }
    return parsed
}
/**
 * The result lies within Int bounds, so toInt keeps its value. The default min of 1 rejects zero
 * and negatives.
 */
internal fun getSystemPropertyIntInRange(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getSystemPropertyLongInRange(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
internal fun getSystemPropertyLongPositive(name: String, defaultValue: Long): Long =
    getSystemPropertyLongInRange(name, defaultValue, 1, Long.MAX_VALUE)
internal fun cancelCoroutine(context: xf.f, cause: CancellationException) {
    context.get(z0_2.b.c)?.a(cause)
}
/**
 * Identity first, so null equals only null and equals() is never called on null.
 */
fun Any?.areEqual(other: Any?) = this === other || (this != null && this.equals(other))
