/*
 * Defines the closed set of row models that the onboarding list delegates bind. Every model has a
 * title and a selection flag; subclasses that take them as constructor parameters override them as
 * mutable properties. In a data class only constructor properties take part in equals and
 * hashCode. So radio button models compare by their selection, while HeaderCellViewModel ignores
 * the inherited isSelected.
 */
package onboarding.cells

sealed class CellViewModel(open var title: String, open var isSelected: Boolean = false) {

    /**
     * A null icon makes the header delegate hide its image view.
     */
    data class HeaderCellViewModel(val icon: Int?, override var title: String) : CellViewModel(title)

    data class HeaderWithSubtitleCellViewModel(
        val icon: Int?,
        override var title: String,
        val subtitle: String
    ) : CellViewModel(title)

    /**
     * Singletons with an empty title, so every divider row is the same instance.
     */
    object DividerCellViewModel : CellViewModel("", false)
    object SpacerCellViewModel : CellViewModel("", false)

    /** A device the home already has, offered for selection (MultiTypeDelegate's ExistingDeviceDelegate). */
    data class ExistingDevice(val name: String, val selected: Boolean = false) : CellViewModel(name, selected)

    data class RadioButtonCellViewModel(
        override var title: String,
        override var isSelected: Boolean = false,
        val customLocation: Boolean = false
    ) : CellViewModel(title, isSelected)

    data class RadioButtonWithTextFieldCellViewModel(
        override var title: String,
        val hint: String?,
        override var isSelected: Boolean,
        val code: String?
    ) : CellViewModel(title, isSelected)

    data class RadioButtonWithSubtitleCellViewModel(
        override var title: String,
        val subtitle: String?,
        override var isSelected: Boolean
    ) : CellViewModel(title, isSelected)

    data class RadioButtonWithRightTextCellViewModel(
        override var title: String,
        val rightText: String?,
        override var isSelected: Boolean
    ) : CellViewModel(title, isSelected)

    /**
     * The title is always empty here, and the code defaults to null.
     */
    data class KeypadCodeTextFieldCellViewModel(val code: String? = null) : CellViewModel("", false)

    /**
     * previousLocation is mutable, and when it is non-null the add-location cell shows its
     * replacement notice.
     */
    data class AddNewLocationCellViewModel(
        var previousLocation: String? = null
    ) : CellViewModel("", false)
}
