package us.zoom.contactscenter.video.cmd

/**
 * The listeners of the commands other participants send over the session's command channel
 * (survey answers, notices).
 */
class CommandManager private constructor() {
    private val listeners = ArrayList<CommandListener>()

    fun addListener(listener: CommandListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CommandListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = CommandManager()

        @JvmStatic
        fun getInstance(): CommandManager = instance
    }
}
