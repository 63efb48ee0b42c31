package app.core

/**
 * In no file: the target EventConsumer kind 0 takes (with a String it ignores); nothing in the
 * tree subscribes that kind or calls a member of it, so it holds none.
 */
class ChatbotHelperStub
