/*
 * Shows a horizontally scrolling breadcrumb trail of clickable route entries that are held in
 * routeTextViews and re-added in full by refreshRouteViews after every change. Callers push
 * entries with addRouteView and pop them with removeLastView. Clicking an entry cuts the list back
 * to that entry, redraws it and then passes the entry's id to the listener. Each entry styles
 * itself: the last is gray plain text, and earlier ones are blue with a trailing arrow image.
 */
package com.belvavio.apps.user.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.calvafen.frame.span.RUIMarginImageSpan
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewCompanyRouteViewBinding

class CompanyRouteView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context,attrs)  {

	/**
	 * Inflated without a parent; the init block attaches its root at full width and wrap-content
	 * height.
	 */
	private val binding = ViewCompanyRouteViewBinding.inflate(LayoutInflater.from(context))

	private var routeClickListener: ((String) -> Unit)? = null
	/**
	 * Public and mutable, so refreshRouteViews must run after any outside edit for the row to
	 * match the list.
	 */
	var routeTextViews = mutableListOf<RouteTextView>()

	private fun refreshRouteViews(){
		binding.llRoute.removeAllViews()
		routeTextViews.forEachIndexed { index, routeTextView ->
			run {
				// Only the final index passes true, so it alone shows without an arrow.
				routeTextView.show(index==routeTextViews.size-1)
				binding.llRoute.addView(routeTextViews[index])
			}
		}
		// Scrolls to the right end so the newest entry stays visible.
		binding.hsView.fullScroll(View.FOCUS_RIGHT)
	}

	fun addRouteView(context: Context?, text: String, id: String) {
		routeTextViews.add(RouteTextView(context, text, id))
		refreshRouteViews()
	}

	fun getLastId():String{
		// On an empty list the index is -1 and the lookup throws.
		return routeTextViews[routeTextViews.size-1].getID()
	}
	fun getRouteSize():Int{
		return routeTextViews.size
	}

	fun removeLastView(){
		// Also throws when the list is empty.
		routeTextViews.removeAt(routeTextViews.size-1)
		refreshRouteViews()
	}

	inner class RouteTextView(context: Context?, private val routeName: String,private val routeId:String) :
		AppCompatTextView(context!!) {

		init {
			setOnClickListener{ view->
				onRouteTextClicked(this@CompanyRouteView,this,view)
			}
		}

		// Keeps the route up to and including the clicked entry, then notifies the listener
		private fun onRouteTextClicked(routeView: CompanyRouteView, routeTextView: RouteTextView, view: View){
			val routeList = mutableListOf<RouteTextView>()
			// Copies entries in order up to and including the first one with a matching id; for
			// ids A, B, C, clicking B leaves A, B.
			for(viewItem in routeView.routeTextViews){
				routeList.add(viewItem)
				if(viewItem.routeId == routeTextView.routeId){
					break
				}
			}
			routeView.routeTextViews.clear()
			routeView.routeTextViews.addAll(routeList)
			routeView.refreshRouteViews()
			// Fires after the redraw, so the listener sees the shortened trail.
			routeView.routeClickListener?.invoke(routeTextView.routeId)
		}

		fun getID(): String {
			return routeId
		}

		fun show(hideArrow: Boolean) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context,R.attr.rui_theme_text_size_3).toFloat())
			val text: CharSequence = if(hideArrow){
				setTextColor(RUIResHelper.getAttrColor(context,R.attr.rui_config_color_gray_6))
				routeName
			}else{
				val suffixDrawable = RUIResHelper.getAttrDrawable(context, R.attr.rui_arrow_right_2)
				// The 8-character placeholder is replaced by the arrow image span
				val spannableString = SpannableString(routeName + "[margin]")
				suffixDrawable?.setBounds(0, 0, suffixDrawable.intrinsicWidth, suffixDrawable.intrinsicHeight)
				// The span covers exactly the eight placeholder characters; for "Sales" (length 5)
				// it spans 5 to 13.
				spannableString.setSpan(
					RUIMarginImageSpan(
						suffixDrawable,-100,
						RUIDisplayHelper.dp2px(context,8), RUIDisplayHelper.dp2px(context,8)
					), routeName.length, routeName.length+8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
				)
				setTextColor(RUIResHelper.getAttrColor(context,R.attr.rui_config_color_blue))
				spannableString
			}
			setText(text)
		}
	}

	fun setOnRouteClickListener(routeClickListener: ((routeId: String) -> Unit)?){
		this.routeClickListener = routeClickListener
	}

	init {
		addView(binding.root,RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT))
	}
}
