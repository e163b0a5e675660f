/*
 * Extension helpers for Context, Activity, Fragment, String and Reader. They look up colors and
 * drawables through ContextCompat, show or hide the soft keyboard through the InputMethodManager,
 * check whether an Activity is finishing or destroyed, and turn JSON into objects with Gson.
 * isValid relies on isDestroy, and the Fragment keyboard helper hands off to the Activity one.
 */
package com.zy.wxlt.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.codec.XorCipher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

fun Context.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

fun Context.drawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Activity.hideSoftKeyBoard(view: View? = null) {
    // The as? cast gives null when the lookup returns nothing of that type, and then no hiding
    // happens.
    val imm =
        getSystemService(XorCipher.decodeBase64Xor("", "")) as? InputMethodManager
    // If no view is passed, the focused view is used. If there is none, nothing happens.
    val any = view ?: currentFocus
    if (any != null && imm != null) {
        imm.hideSoftInputFromWindow(any.windowToken, 0)
    }
}

fun Activity.isDestroy(): Boolean {
    return this.isFinishing || this.isDestroyed
}

/**
 * Only an Activity, or a ContextWrapper whose direct base is an Activity, is checked. Any other
 * context counts as valid, and deeper wrapper chains are not unwrapped.
 */
fun Context.isValid(): Boolean {
    return if (this is Activity) {
        !this.isDestroy()
    } else if (this is ContextWrapper && this.baseContext is Activity) {
        !(this.baseContext as Activity).isDestroy()
    } else {
        true
    }
}

fun Activity.showSoftKeyBoard(view: View?) {
    val imm = getSystemService(XorCipher.decodeBase64Xor("", "")) as? InputMethodManager
    if (view != null && imm != null) {
        // Focus is requested before showSoftInput so the input method has a target view.
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }
}

/**
 * The reified T is captured in an anonymous TypeToken, so generic targets such as List<Item> keep
 * their type arguments. Each call builds a new Gson.
 */
inline fun <reified T> String.toBean(): T {
    val gson = Gson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

/**
 * Same as the String overload, but it reads from the Reader and does not close it.
 */
inline fun <reified T> Reader.toBean(): T {
    val gson = Gson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

fun Fragment.showSoftKeyBoard(view: View?) {
    this.requireActivity().showSoftKeyBoard(view)
}
