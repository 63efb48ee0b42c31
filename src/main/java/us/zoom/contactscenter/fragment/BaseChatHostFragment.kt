/*
 * Declares an abstract subclass of BaseHostFragment that adds no members.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.app.BaseHostFragment

abstract class BaseChatHostFragment: BaseHostFragment() {


}
