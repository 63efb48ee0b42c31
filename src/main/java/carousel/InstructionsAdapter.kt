/*
 * Turns each InstructionStep into a carousel page. Every page inflates the same item layout, and
 * binding sets its picture and text, with the text bold only on the intro page.
 */
package carousel

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R

/** The pages of an instructions carousel, one [InstructionStep] each, all of the given view type. */
class InstructionsAdapter(private val steps: List<InstructionStep>, private val viewType: Int) :
    RecyclerView.Adapter<InstructionsAdapter.StepHolder>() {

    class StepHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.instructionImage)
        val text: TextView = view.findViewById(R.id.instructionText)
    }

    /**
     * Every position reports the constructor's view type, so all pages share one pool of recycled
     * holders.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun getItemCount() = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StepHolder(LayoutInflater.from(parent.context).inflate(R.layout.instruction_step_item, parent, false))

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        holder.image.setImageResource(step.image)
        holder.text.setText(step.text)
        // The typeface is set on every bind, normal included, because a recycled holder may still
        // be bold from an intro page.
        holder.text.setTypeface(null, if (step.isIntro) Typeface.BOLD else Typeface.NORMAL)
    }
}
