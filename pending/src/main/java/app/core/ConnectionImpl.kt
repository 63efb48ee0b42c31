package app.core

/** The lock connection ConnectionFactory builds on each lookup; its callers read no member of it. */
class ConnectionImpl
