/*
 * Shows a list of languages in a RecyclerView with a check icon on at most one row, and reports
 * taps to a listener by row position. updateLanguages swaps in the list and the language to
 * preselect, and the first bind turns that language into a row index, falling back to row 0. After
 * that, taps alone move or clear the selection, and each change redraws all rows so the old icon
 * disappears.
 */
package us.zoom.contactscenter.video.captions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import us.zoom.contactscenter.Language
import us.zoom.contactscenter.R

public class LanguageAdapter(
    private val listener: OnLanguageSelectedListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Row index whose icon shows, used only while hasSelection is true.
   */
  private var selectedPosition = 0
  private var languages: List<Language> = arrayListOf()
  private var selectedLanguage: Language? = null
  /**
   * Cleared on the first bind and never set again, so a later updateLanguages does not work out
   * the selected row again.
   */
  private var needsInitialSelection = true
  private var hasSelection = false

  public fun updateLanguages(list: List<Language>, language: Language) {
    languages = list
    selectedLanguage = language
    notifyDataSetChanged()
  }

  /**
   * Returns -1 when the list is empty or lacks the language, otherwise its index; for languages A,
   * B, C with C selected, that is 2.
   */
  private fun selectedIndex(): Int {
    if (languages.size < 1 || !languages.contains(selectedLanguage)) {
      return -1
    }
    return languages.indexOf(selectedLanguage)
  }

  private fun setSelectedState(
    position: Int,
    hasSelection: Boolean,
  ) {
    selectedPosition = position
    this.hasSelection = hasSelection
  }

  override fun getItemCount(): Int = languages.size

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as LanguageViewHolder

    // Runs once, on whichever row binds first and before that row picks its icon, so that row
    // already sees the resolved selection.
    if (needsInitialSelection) {
      if (selectedIndex() == -1) {
        setSelectedState(0, true)
      } else {
        setSelectedState(selectedIndex(), true)
      }
      needsInitialSelection = false
    }

    if (selectedPosition == position && hasSelection) {
      viewHolder.selectedIcon.visibility = View.VISIBLE
    } else {
      viewHolder.selectedIcon.visibility = View.GONE
    }

    viewHolder.languageText.text = languages[position].languageName
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
      .inflate(R.layout.language_item_layout, parent, false)
    return LanguageViewHolder(itemView).apply {
      setClickListener(this)
    }
  }

  private fun setClickListener(holder: LanguageViewHolder) {
    holder.itemView.setOnClickListener {
      if (!hasSelection) {
        // With nothing selected, the tapped row becomes selected.
        setSelectedState(holder.bindingAdapterPosition, true)
      } else {
        // Tapping the already selected item clears the selection.
        setSelectedState(holder.bindingAdapterPosition, selectedPosition != holder.bindingAdapterPosition)
      }
      // The listener gets the tapped position whether the tap set or cleared the icon; with row 2
      // selected, tapping 2 hides the icon and tapping 4 moves it there, and both report the
      // tapped row.
      listener.onLanguageSelected(holder.bindingAdapterPosition)
      // A full refresh is needed because two rows may change, the one losing the icon and the one
      // gaining it.
      notifyDataSetChanged()
    }
  }

  public interface OnLanguageSelectedListener {
    public fun onLanguageSelected(position: Int)
  }



  public inner class LanguageViewHolder(
    itemView: View,
  ) : RecyclerView.ViewHolder(itemView) {
    public val languageText: AppCompatTextView = itemView.findViewById(R.id.language)

    public val selectedIcon: AppCompatImageView = itemView.findViewById(R.id.ivSelect)
  }

  public companion object {
    private const val TAG = "LanguageAdapter"
  }
}
