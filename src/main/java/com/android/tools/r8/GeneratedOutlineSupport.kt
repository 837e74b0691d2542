/*
 * Shared top-level helpers that each wrap one short, repeated sequence of code: arithmetic on a
 * few numbers, string and StringBuilder concatenation, null checks on arguments, map and list
 * setup, Parcel writes, and single calls into Glide, protobuf, coroutine channels and a canvas.
 * The functions are independent, share no state, and need no particular call order. The only
 * mutable state they touch is what the caller passes in, such as builders, maps, parcels and
 * listeners. The suppressions let this file reach library members that are not public, such as
 * RecyclerView.exceptionLabel and ArrayDeque.head.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("GeneratedOutlineSupport")

package com.android.tools.r8

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.os.Parcel
import android.util.Base64
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.google.android.exoplayer2.util.Log
import com.google.protobuf.DescriptorProtos
import com.tencent.open.utils.k
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.commonsdk.debug.UMLogUtils
import com.xueyu.kotlinextlibrary.getDp
import com.yc.baselibrary.adapter.observable.ObservableAdapterList
import com.yc.baselibrary.adapter.viewHolder.MutableAdapter
import com.yc.module_base.pb.MessageBody
import com.yc.module_base.pb.UserTinyModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.KotlinNothingValueException
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.noImpl

// Shared helpers for code sequences that recur across the app.

fun outline0(
        f: Float,
        f2: Float,
        f3: Float,
        f4: Float
): Float = (f - f2) * f3 + f4


/**
 * Takes a value from a linear formula, for example f=10, f2=2, f3=0.5 and f4=1 give (10-2)*0.5+1 =
 * 5.
 */
fun outline1(
        char: Char,
        output: ArrayList<Any?>,
        total: Int,
        delta: Int
): Int {
        // Stores the character as a one-character String rather than a Char, then returns the
        // running total plus delta, with Int overflow wrapping silently.
        output.add(char.toString())
        return total + delta
}


fun outline10(
        index: Int
): Any {
        // Reads the message types of the descriptor file in declaration order, so an index outside
        // the list throws IndexOutOfBoundsException.
        return DescriptorProtos.getDescriptor().messageTypes[index]
}


fun outline11(
        index: Int
): Any {
        return MessageBody.getDescriptor().messageTypes[index]
}


/**
 * Applies function to one element of the sequence; the elements of the next four helpers are first
 * reinterpreted as unsigned, so a byte of -1 reaches function as 255u and a short of -1 as 65535u.
 */
fun outline12(
        seq: CharSequence,
        index: Int,
        function: (Any?) -> Any?
): Any? {
        return function.invoke(seq[index])
}


fun outline13(
        bytes: ByteArray,
        index: Int,
        function: (Any?) -> Any?
): Any? {
        return function.invoke(bytes[index].toUByte())
}


fun outline14(
        ints: IntArray,
        index: Int,
        function: (Any?) -> Any?
): Any? {
        return function.invoke(ints[index].toUInt())
}


fun outline15(
        longs: LongArray,
        index: Int,
        function: (Any?) -> Any?
): Any? {
        return function.invoke(longs[index].toULong())
}


fun outline16(
        shorts: ShortArray,
        index: Int,
        function: (Any?) -> Any?
): Any? {
        return function.invoke(shorts[index].toUShort())
}


/**
 * Capacity only sizes the buffer up front and does not limit the result; in this and the next two
 * helpers a null string is appended as the text "null".
 */
fun outline17(
    capacity: Int,
    str: String?,
    value: Int
): String {
    return StringBuilder(capacity).append(str).append(value).toString()
}


fun outline18(
    capacity: Int,
    str: String?,
    str2: String?
): String {
    return StringBuilder(capacity).append(str).append(str2).toString()
}


fun outline19(
    capacity: Int,
    str: String?,
    str2: String?,
    str3: String?
): String {
    return StringBuilder(capacity).append(str).append(str2).append(str3).toString()
}


/**
 * Integer division truncates, so baseSize 100, getDp(size) 30 and divisor 4 give 17; a divisor of
 * 0 throws ArithmeticException.
 */
fun outline2(
        size: Int,
        baseSize: Int,
        divisor: Int
): Int {
        return (baseSize - getDp(size)) / divisor
}


fun outline20(
    capacity: Int,
    str: String?,
    str2: String?,
    str3: String?,
    str4: String?
): String {
    return StringBuilder(capacity)
      .append(str)
      .append(str2)
      .append(str3)
      .append(str4)
      .toString()
}


/**
 * Fails fast if the EditText is null, with expression naming it in the error, and only then reads
 * its current text as a String.
 */
fun outline21(
        widget: EditText?,
        expression: String
): String {
        Intrinsics.checkNotNullExpressionValue(widget, expression)
        return widget!!.text.toString()
}


/**
 * The label is appended to the caller's buffer, so the returned text includes whatever the buffer
 * already held.
 */
fun outline22(
        view: RecyclerView,
        buf: StringBuilder
): String {
        buf.append(view.exceptionLabel())
        return buf.toString()
}

/**
 * In this and the following concatenation helpers, a null String operand or value is rendered as
 * "null" and is not skipped.
 */
fun outline23(
        prefix: String?,
        num: Int
): String = prefix + num


fun outline24(
        prefix: String?,
        num: Int,
        suffix: String?
): String = prefix + num + suffix


fun outline25(
        prefix: String?,
        num: Int,
        label: String?,
        num2: Int
): String = prefix + num + label + num2


fun outline26(
        prefix: String?,
        num: Int,
        label: String?,
        num2: Int,
        suffix: String?
): String = prefix + num + label + num2 + suffix


fun outline27(
        prefix: String?,
        value: Long
): String = prefix + value


fun outline28(
        prefix: String?,
        timeMs: Long,
        suffix: String?
): String = prefix + timeMs + suffix


fun outline29(
        prefix: String?,
        fragment: Fragment?,
        suffix: String?
): String = prefix + fragment + suffix


/**
 * Int arithmetic, e.g. a=2, b=3, factor=4, offset=1 gives 21; this helper and its partner below
 * wrap on overflow.
 */
fun outline3(
        a: Int,
        b: Int,
        factor: Int,
        offset: Int
): Int {
        return (a + b) * factor + offset
}


fun outline30(
        prefix: String?,
        cls: Class<*>?
): String = prefix + cls


fun outline31(
        prefix: String?,
        value: Any?
): String = prefix + value


fun outline32(
        prefix: String?,
        suffix: String?
): String = prefix + suffix


fun outline33(
        prefix: String?,
        middle: String?,
        suffix: String?
): String = prefix + middle + suffix


fun outline34(
        prefix: String?,
        middle: String?,
        middle2: String?,
        suffix: String?
): String = prefix + middle + middle2 + suffix


/**
 * Mutates builder in place, so the caller's builder keeps the appended URL text after the returned
 * snapshot.
 */
fun outline35(
        url: String?,
        builder: StringBuilder
): String {
        builder.append(UMLogUtils.makeUrl(url))
        return builder.toString()
}


/**
 * This helper and the ones up to outline44 append two values to the caller's builder and return
 * the whole accumulated content; a null Int, list or Any is appended as "null".
 */
fun outline36(
    builder: StringBuilder,
    value: Int,
    char: Char
): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}


fun outline37(
    builder: StringBuilder,
    value: Int,
    s: String?
): String {
    builder.append(value)
    builder.append(s)
    return builder.toString()
}


fun outline38(
    builder: StringBuilder,
    value: Long,
    s: String?
): String {
    builder.append(value)
    builder.append(s)
    return builder.toString()
}


fun outline39(
    builder: StringBuilder,
    value: Int?,
    s: String?
): String {
    builder.append(value)
    builder.append(s)
    return builder.toString()
}


fun outline4(
        a: Int,
        b: Int,
        offset: Int,
        factor: Int
): Int {
        return (a * b + offset) * factor
}


fun outline40(
    builder: StringBuilder,
    contents: Any?,
    s: String?
): String {
    builder.append(contents)
    builder.append(s)
    return builder.toString()
}


fun outline41(
    builder: StringBuilder,
    s: String?,
    s2: String?
): String {
    builder.append(s)
    builder.append(s2)
    return builder.toString()
}


fun outline42(
    builder: StringBuilder,
    s: String?,
    s2: String?,
    s3: String?
): String {
    builder.append(s)
    builder.append(s2)
    builder.append(s3)
    return builder.toString()
}


fun outline43(
    builder: StringBuilder,
    list: List<*>?,
    s: String?
): String {
    builder.append(list)
    builder.append(s)
    return builder.toString()
}


fun outline44(
    builder: StringBuilder,
    flag: Boolean,
    s: String?
): String {
    builder.append(flag)
    builder.append(s)
    return builder.toString()
}


/**
 * Formats the current time using the given pattern; a SimpleDateFormat instance must not be shared
 * across threads while in use.
 */
fun outline45(
        sdf: SimpleDateFormat
): String {
        return sdf.format(Date())
}


/**
 * From here to outline55 the helpers return the StringBuilder itself, not a String, so the caller
 * can keep appending.
 */
fun outline46(
        char: Char
): StringBuilder {
        return StringBuilder().append(char)
}


fun outline47(
        capacity: Int,
        s: String?,
        s2: String?,
        s3: String?,
        s4: String?
): StringBuilder {
        return StringBuilder(capacity).append(s).append(s2).append(s3).append(s4)
}


/**
 * The TextView is only null-checked, with expression naming it if it is null; it does not affect
 * the returned builder.
 */
fun outline48(
        target: TextView?,
        expression: String,
        s: String?
): StringBuilder {
        Intrinsics.checkNotNullExpressionValue(target, expression)
        return StringBuilder().append(s)
}


fun outline49(
        s: String?
): StringBuilder {
        return StringBuilder().append(s)
}


/**
 * Because toString on a null String? yields "null", a null s counts as 4 characters, so
 * outline5(null, 2) returns 6.
 */
fun outline5(
        s: String?,
        x: Int
): Int {
        return s.toString().length + x
}


fun outline50(
        s: String?,
        value: Int,
        s2: String?
): StringBuilder {
        return StringBuilder().append(s).append(value).append(s2)
}


fun outline51(
        s: String?,
        value: Int,
        s2: String?,
        value2: Int,
        s3: String?
): StringBuilder {
        return StringBuilder().append(s).append(value).append(s2).append(value2).append(s3)
}


fun outline52(
        s: String?,
        value: Long,
        s2: String?
): StringBuilder {
        return StringBuilder().append(s).append(value).append(s2)
}


fun outline53(
        s: String?,
        s2: String?
): StringBuilder {
        return StringBuilder().append(s).append(s2)
}


fun outline54(
        s: String?,
        s2: String?,
        s3: String?
): StringBuilder {
        return StringBuilder().append(s).append(s2).append(s3)
}


fun outline55(
        s: String?,
        s2: String?,
        s3: String?,
        s4: String?,
        s5: String?
): StringBuilder {
        return StringBuilder().append(s).append(s2).append(s3).append(s4).append(s5)
}


/**
 * Replaces any existing value under key with a fresh empty list and returns that same instance, so
 * the caller's later additions are visible through the map; a key already in the LinkedHashMap
 * keeps its insertion position.
 */
fun outline56(
        map: LinkedHashMap<Any?, Any?>,
        key: Any?
): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map.put(key, list)
        return list
}


/**
 * The list is only null-checked under the given parameter name; the returned list is new, empty
 * and unrelated to it.
 */
fun outline57(
        list: List<*>?,
        name: String
): ArrayList<Any?> {
        Intrinsics.checkNotNullParameter(list, name)
        return ArrayList<Any?>()
}


fun outline58(
        map: MutableMap<Any?, Any?>,
        key: Any?
): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map.put(key, list)
        return list
}


fun outline59(
): KotlinNothingValueException {
        noImpl()
        return KotlinNothingValueException()
}


/**
 * Throws NullPointerException if value is null; toInt reinterprets the bits, so 4294967295u plus
 * k=1 gives 0.
 */
fun outline6(
        value: UInt?,
        k: Int
): Int {
        return value!!.toInt() + k
}


/**
 * Restores the canvas save stack to count, undoing clips and transforms saved after that level.
 */
fun outline60(
        start: Int,
        canvas: Canvas,
        count: Int,
        end: Int
) {
        InlineMarker.finallyStart(start)
        canvas.restoreToCount(count)
        InlineMarker.finallyEnd(end)
}


/**
 * The error is delivered synchronously on the calling thread through the listener's onError.
 */
fun outline61(
        errCode: Int,
        errMsg: String?,
        errDetail: String?,
        listener: IUiListener
) {
        val uiError = UiError(errCode, errMsg, errDetail)
        listener.onError(uiError)
}


/**
 * Pairs are inserted in order, so if two keys are equal the later value wins; the Int values are
 * boxed.
 */
fun outline62(
        value1: Int,
        map: HashMap<Any?, Any?>,
        key1: String?,
        value2: Int,
        key2: String?,
        value3: Int,
        key3: String?,
        value4: Int,
        key4: String?
) {
        map.put(key1, value1)
        map.put(key2, value2)
        map.put(key3, value3)
        map.put(key4, value4)
}


/**
 * Cancels the channel after consumption ends; a cause that is not a CancellationException is
 * wrapped in one, and a null cause cancels with no cause.
 */
fun outline63(
        start: Int,
        channel: ReceiveChannel<*>,
        cause: Throwable?,
        end: Int
) {
        InlineMarker.finallyStart(start)
        channel.cancelConsumed(cause)
        InlineMarker.finallyEnd(end)
}


/**
 * Checks run in argument order and the first null throws, so later arguments are not checked; the
 * next helper behaves the same way.
 */
fun outline64(
        application: Application?,
        applicationName: String,
        map: Map<*, *>?,
        mapName: String,
        state: SavedStateHandle?,
        stateName: String
) {
        Intrinsics.checkNotNullParameter(application, applicationName)
        Intrinsics.checkNotNullParameter(map, mapName)
        Intrinsics.checkNotNullParameter(state, stateName)
}


fun outline65(
        context: Context?,
        contextName: String,
        adapter: MutableAdapter?,
        adapterName: String,
        map: HashMap<*, *>?,
        mapName: String,
        list: ObservableAdapterList<*>?,
        listName: String
) {
        Intrinsics.checkNotNullParameter(context, contextName)
        Intrinsics.checkNotNullParameter(adapter, adapterName)
        Intrinsics.checkNotNullParameter(map, mapName)
        Intrinsics.checkNotNullParameter(list, listName)
}


/**
 * Writes flags and then 1 or 0; a reader must read two ints in the same order, and a null value
 * throws before the second write.
 */
fun outline66(
        parcel: Parcel,
        flags: Int,
        value: Boolean?
) {
        parcel.writeInt(flags)
        parcel.writeInt(if (value!!) 1 else 0)
}


fun outline67(
        parcel: Parcel,
        flags: Int,
        value: Int?
) {
        parcel.writeInt(flags)
        parcel.writeInt(value!!)
}


/**
 * Encodes the bytes from k.j with the given Base64 flags into builder, then copies the builder's
 * full content, including anything already in it, into buffer.
 */
fun outline68(
        token: String?,
        flags: Int,
        builder: StringBuilder,
        buffer: StringBuffer
) {
        builder.append(Base64.encodeToString(k.j(token), flags))
        buffer.append(builder.toString())
}


fun outline69(
      prefix: String?,
      e: Exception?
) {
        val message = prefix + e
}


/**
 * Turns a logical position, counted from deque's head, into a slot in target's backing array,
 * wrapping past its end, e.g. head 6 and index 3 in an 8-slot array give slot 1.
 */
fun outline7(
        deque: ArrayDeque<*>,
        index: Int,
        target: ArrayDeque<*>
): Int = target.positiveMod(deque.head + index)


fun outline70(
        str1: String?,
        str2: String?,
        tag: String?
) {
        // A null tag is logged as the text "null", and the message is str1 followed directly by
        // str2.
        Log.w("$tag", str1 + str2)
}


fun outline71(
        prefix: String?,
        p0: Throwable?
) {
        val message = prefix + p0
}


/**
 * This helper and the next two append in argument order to the caller's builder and return
 * nothing, so the result is read from builder afterwards.
 */
fun outline72(
        builder: StringBuilder,
        input: String?,
        separator: Char,
        message: String?
) {
        builder.append(input)
        builder.append(separator)
        builder.append(message)
}


fun outline73(
        builder: StringBuilder,
        kind: String?,
        name: String?,
        domain: String?
) {
        builder.append(kind)
        builder.append(name)
        builder.append(domain)
}


fun outline74(
        builder: StringBuilder,
        s: String?,
        s2: String?,
        s3: String?,
        s4: String?
) {
        builder.append(s)
        builder.append(s2)
        builder.append(s3)
        builder.append(s4)
}


/**
 * The comparison is exact and case-sensitive, and it is false if the ROM name is null.
 */
fun outline75(
        romName: String
): Boolean = romName.equals(RomUtils.getRomInfo().name)


fun outline76(
        path: String
): Boolean = File(path).exists()


/**
 * Wraps the circle crop so it also applies to WebP drawables; being optional, it is skipped rather
 * than failing when the loaded resource is another type.
 */
fun outline8(
        placeholder: CircleCrop,
        builder: RequestBuilder<*>,
        format: Class<WebpDrawable>
): BaseRequestOptions<*> = builder.optionalTransform(format, WebpDrawableTransformation(placeholder))


/**
 * Copies model, then merges value over it so that set singular fields in value win and repeated
 * fields are concatenated; buildPartial returns the message without checking required fields.
 */
fun outline9(
        model: UserTinyModel,
        value: UserTinyModel
): UserTinyModel = UserTinyModel.newBuilder(model).mergeFrom(value).buildPartial()
