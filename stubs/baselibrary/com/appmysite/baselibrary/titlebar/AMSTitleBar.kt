// Stand-in for the maker's title bar view: a plain row with a left button, a title and the right
// buttons it is given, holding only the members this app calls.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class AMSTitleBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class LeftButtonType(val label: String) { BACK("Back"), MENU("Menu"), NONE("") }
    enum class RightButtonType(val label: String) { WISH("Wish list"), PROFILE_ICON("Profile") }

    private val leftButton = Button(context)
    val titleView = TextView(context).apply {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }
    private val rightButtons = LinearLayout(context)
    private var leftType = LeftButtonType.NONE
    var leftButtonListener: ((LeftButtonType) -> Unit)? = null
    var rightButtonListener: ((RightButtonType) -> Unit)? = null

    init {
        addView(leftButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButtons)
        leftButton.setOnClickListener { leftButtonListener?.invoke(leftType) }
        setLeftButton(LeftButtonType.NONE)
    }

    fun setLeftButton(type: LeftButtonType) {
        leftType = type
        leftButton.text = type.label
        leftButton.visibility = if (type == LeftButtonType.NONE) GONE else VISIBLE
    }

    fun setTitle(text: CharSequence) {
        titleView.text = text
    }

    fun setRightButton(buttons: List<RightButtonType>) {
        rightButtons.removeAllViews()
        for (type in buttons) {
            rightButtons.addView(Button(context).apply {
                text = type.label
                setOnClickListener { rightButtonListener?.invoke(type) }
            })
        }
    }
}
