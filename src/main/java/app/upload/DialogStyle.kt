/*
 * ccichar subclass. Each constructor passes i, str and a flag or int to the base class, plus a
 * fourth argument that StyleMapper derives from i.
 */
package app.upload

import us.zoom.contactscenter.im.view.dialog.ccichar

class DialogStyle : ccichar {
    private object StyleMapper {
        // Maps [i] to one of the base class styles, or -1.
        fun mapStyle(i: Int): Int = when (i) {
            // Example: an i of 2 or 4 gives ccinative, 5 gives ccipublic, and 3 gives -1.
            2 -> ccichar.ccinative
            4 -> ccichar.ccinative
            5 -> ccichar.ccipublic
            else -> -1
        }
    }

    /**
     * The third base argument is true when the bit with value 4 is set in i2 or when z is true.
     * For example, i2 = 6 with z false gives true, and i2 = 3 with z false gives false.
     */
    constructor(str: String, i: Int, z: Boolean, i2: Int) : super(
        i,
        str,
        (i2 and 4) != 0 || z,
        StyleMapper.mapStyle(i)
    )

    constructor(str: String, i: Int, i2: Int) : super(
        i,
        str,
        i2,
        StyleMapper.mapStyle(i)
    )
}
