/*
 * The three states a result can be in: success, error or loading.
 */
package us.zoom.contactscenter.other

enum class Status {

    SUCCESS,
    ERROR,
    LOADING
}
