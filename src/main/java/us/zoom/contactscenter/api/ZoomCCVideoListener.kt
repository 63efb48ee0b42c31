/*
 * Video listener adds no members and receives exactly the chat listener events.
 */
package us.zoom.contactscenter.api

interface ZoomCCVideoListener: ZoomCCChatListener
