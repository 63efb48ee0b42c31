package us.zoom.contactscenter.pdf

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of a PDF's pages (PDFStatePagerAdapter's), one page a screen. */
class PDFViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
