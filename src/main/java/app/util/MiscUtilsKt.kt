/*
 * Collects unrelated helpers: radix and system-property validation, char and object equality,
 * coroutine-context cancellation checks, a share bundle, and functions over Kotlin reflection
 * descriptors. The descriptor helpers build on each other: mapJvmSignature filters out local
 * functions and functions outside a normally named class, then delegates to buildJvmSignature,
 * which maps each parameter type through getJvmTypeMapping. The system-property readers are
 * layered the same way: the Int and positive-Long variants set bounds, then call the Long range
 * check, which reads through getSystemProperty. No state is kept apart from the NO_DECISION_MARKER
 * object.
 */
package app.util

import android.os.Bundle
import com.facebook.internal.Utility
import com.facebook.share.model.ShareContent
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.AbstractStubType
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

/**
 * A distinct object usable as a sentinel: it does not override equals, so it equals only itself.
 * Its toString just makes it readable when printed.
 */
internal val NO_DECISION_MARKER: Any = object {
    override fun toString() = "<NO_DECISION>"
}
/**
 * The radix is returned unchanged so the check can be used inline: checkRadix(16) yields 16, while
 * 1 or 37 throws.
 */
internal fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}
/**
 * The result is the name, then the mapped parameter types in parentheses, then a return part only
 * when isConstructor is true. mapJvmSignature always passes true.
 */
fun buildJvmSignature(function: FunctionDescriptor, isConstructor: Boolean): String {
    val signature = StringBuilder()
    // A constructor is always named "<init>", and below it always gets the return part "V".
    val name = if (function is ConstructorDescriptor) "<init>" else function.name.asString()
    signature.append(name)
    signature.append("(")
    val parameters = function.valueParameters
    for (parameter in parameters) {
        signature.append(getJvmTypeMapping(parameter.type))
    }
    signature.append(")")
    if (isConstructor) {
        // The return part is "V" for a constructor, or for a function returning non-null Unit that
        // is not a property getter. A getter returning Unit is mapped through getJvmTypeMapping
        // instead. For any non-constructor, returnType must be non-null or the !! throws.
        val isVoid = function is ConstructorDescriptor ||
                (KotlinBuiltIns.isUnit(function.returnType!!) && !TypeUtils.isNullableType(function.returnType!!) && function !is PropertyGetterDescriptor)
        if (isVoid) {
            signature.append("V")
        } else {
            signature.append(getJvmTypeMapping(function.returnType!!))
        }
    }
    return signature.toString()
}
/**
 * Null when the function is local, when its container is not a class or has a special name, or
 * when its original is not a simple function.
 */
fun mapJvmSignature(function: CallableDescriptor): String? {
    val mapper = SignatureBuildingComponents.INSTANCE
    if (DescriptorUtils.isLocal(function)) {
        return null
    }
    val container = function.containingDeclaration
    if (container is ClassDescriptor && !container.name.isSpecial) {
        val descriptor = function.original
        if (descriptor is SimpleFunctionDescriptor) {
            // The signature is built from function.original rather than from function, and is
            // prefixed by the container's internal name.
            return mapper.signature(MethodSignatureMappingKt.getInternalName(container), buildJvmSignature(descriptor, true))
        }
    }
    return null
}
fun createShareBundle(shareContent: ShareContent<*, *>): Bundle {
    val params = Bundle()
    // The bundle holds at most this one hashtag entry.
    Utility.putNonEmptyString(params, "hashtag", shareContent.shareHashtag?.hashtag)
    return params
}
/**
 * A context without a Job passes; an inactive one throws the job's cancellation exception.
 */
@OptIn(InternalCoroutinesApi::class)
fun CoroutineContext.ensureIsActive() {
    get(Job)?.let {
        if (!it.isActive) throw it.getCancellationException()
    }
}
/**
 * Upper-case forms are compared first, then the lower-case forms of those, so letters whose case
 * mappings differ in one direction still match. For example, 'a' against 'A' with ignoreCase true
 * matches at the upper-case step.
 */
fun Char.equals(another: Char, ignoreCase: Boolean): Boolean {
    if (this == another) return true
    if (!ignoreCase) return false
    val uppercaseChar = Character.toUpperCase(this)
    val anotherUppercaseChar = Character.toUpperCase(another)
    return uppercaseChar == anotherUppercaseChar || Character.toLowerCase(uppercaseChar) == Character.toLowerCase(anotherUppercaseChar)
}
internal fun KotlinType.isInlineClassType(): Boolean {
    val declarator = unwrap()
    // True when the unwrapped type is an AbstractStubType, or a DefinitelyNotNullType whose
    // original is one.
    return declarator is AbstractStubType || declarator is DefinitelyNotNullType && declarator.original is AbstractStubType
}
internal fun getJvmTypeMapping(kotlinType: KotlinType): JvmType {
    return MethodSignatureMappingKt.mapToJvmType(kotlinType)
}
/**
 * Null when the name is special, the identifier equals the prefix, or the char right after the
 * prefix is 'a'..'z'. A non-null nameSuffix takes precedence over addPrefixOnEmpty.
 */
internal fun extractAccessorName(name: Name, prefix: String, addPrefixOnEmpty: Boolean = true, nameSuffix: String? = null): Name? {
    if (name.isSpecial) return null
    val identifier = name.identifier
    if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null
    val c = identifier[prefix.length]
    // With prefix "get", "getter" is rejected because 't' follows the prefix. An upper-case
    // letter, a digit or any other char after the prefix passes.
    if (c in 'a'..'z') return null
    // The suffix is put in front of the unchanged remainder, so getSetterName of "setFoo" with
    // isIsPrefix true gives "isFoo".
    if (nameSuffix != null) return Name.identifier(nameSuffix + identifier.removePrefix(prefix))
    // With addPrefixOnEmpty false, the original name is returned with the prefix still on it.
    if (!addPrefixOnEmpty) return name
    // With prefix "get": "getName" leaves "Name", whose second char is lower case, so only the
    // first char is lowered, giving "name". "getURL" leaves "URL", which is all upper case, so all
    // of it is lowered to "url". "getURLName" leaves "URLName", which first fails at index 4, so
    // "URL" becomes "url" and "Name" is kept, giving "urlName".
    var camelCaseIdentifier = identifier.removePrefix(prefix)
    val unprefixed = camelCaseIdentifier
    val letterChars = { index: Int -> unprefixed[index] in 'A'..'Z' }
    if (camelCaseIdentifier.isNotEmpty() && letterChars(0)) {
        camelCaseIdentifier = if (camelCaseIdentifier.length != 1 && letterChars(1)) {
            val lowercaser = { text: String -> text.lowercase() }
            // The char just before the first index failing letterChars is not lowercased, so a
            // run of n passing chars lowers only n - 1 of them.
            val uppercaseCharactersPrefixLength = (0..camelCaseIdentifier.length - 1).firstOrNull { !letterChars(it) }
            if (uppercaseCharactersPrefixLength != null) {
                lowercaser.invoke(camelCaseIdentifier.substring(0, uppercaseCharactersPrefixLength - 1)) + camelCaseIdentifier.substring(uppercaseCharactersPrefixLength - 1)
            } else {
                lowercaser.invoke(camelCaseIdentifier)
            }
        } else {
            if (camelCaseIdentifier.isNotEmpty() && camelCaseIdentifier[0] in 'A'..'Z') {
                camelCaseIdentifier[0].lowercaseChar() + camelCaseIdentifier.substring(1)
            } else {
                camelCaseIdentifier
            }
        }
    }
    // Null if the rewritten identifier is not a valid name.
    return if (Name.isValidIdentifier(camelCaseIdentifier)) Name.identifier(camelCaseIdentifier) else null
}
/**
 * Both tests are combined, so a no-break space, which Character.isWhitespace rejects, also counts.
 */
fun isWhitespaceChar(c: Char) = Character.isWhitespace(c) || Character.isSpaceChar(c)
internal fun getSetterName(name: Name, isIsPrefix: Boolean): Name? = extractAccessorName(name, "set", nameSuffix = if (isIsPrefix) "is" else null)
/**
 * A SecurityException is treated as if the property were absent.
 */
internal fun getSystemProperty(key: String): String? = try {
    System.getProperty(key)
} catch (e: SecurityException) {
    null
}
/**
 * An absent property gives defaultValue with no range check. A present value must parse as a
 * base-10 Long within min..max inclusive, or an IllegalStateException is thrown; for example "abc"
 * fails parsing, and "0" with min 1 fails the range.
 */
internal fun getSystemPropertyLongInRange(name: String, defaultValue: Long, min: Long, max: Long): Long {
    val value = getSystemProperty(name) ?: return defaultValue
    val parsed = value.toLongOrNull(10)
        ?: throw IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'")
    if (parsed !in min..max) {
        throw IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'")
    }
    return parsed
}
/**
 * The bounds are widened to Long for the check. Because min and max are Ints, a value that passes
 * fits in Int, so toInt does not truncate.
 */
internal fun getSystemPropertyIntInRange(name: String, defaultValue: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int =
    getSystemPropertyLongInRange(name, defaultValue.toLong(), min.toLong(), max.toLong()).toInt()
/**
 * Zero and negative values throw, because the lower bound is 1.
 */
internal fun getSystemPropertyLongPositive(name: String, defaultValue: Long): Long =
    getSystemPropertyLongInRange(name, defaultValue, 1, Long.MAX_VALUE)
internal fun cancelCoroutine(context: CoroutineContext, cause: CancellationException) {
    // This does nothing when the context has no Job.
    context.get(Job)?.cancel(cause)
}
/**
 * A null receiver can succeed only through the identity check, so null.areEqual(null) is true and
 * null.areEqual(x) is false for any non-null x.
 */
fun Any?.areEqual(other: Any?) = this === other || (this != null && this.equals(other))
