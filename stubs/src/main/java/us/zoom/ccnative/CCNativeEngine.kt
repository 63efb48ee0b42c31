// Stand-in for the contact-centre SDK's native engine (libzCCLoader with libcmmlib, libcrypto_sb,
// libssl_sb) and the contact-centre servers it talks to. Neither can be had, so the module's
// `external` calls are routed here. It plays one entry: log in, a waiting room, one agent who
// accepts the video and echoes chat messages back, uploads kept in a local map and served over
// HTTP on this machine (the centre's file storage, which signed URLs point at). Callbacks reach
// the module's sinks in the protobuf formats they parse, posted on the main looper as the native
// side does.
package us.zoom.ccnative

import android.os.Handler
import android.os.Looper
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.protos.CCIProtos
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Each entry key must be registered by initContactCenterMgr before login succeeds (else -1), and
 * release drops its entry and chat history. Every callback is posted on one main-looper Handler,
 * so callbacks run later on the main thread in posting order: sendMsg's OnMsgSent comes before the
 * agent's echoed OnMsgReceived. Messages join a key's history only inside those posts, so msgList
 * and latestMsg miss one whose callback has not run. Stored files sit in a concurrent map under
 * random keys; fileUrl starts one loopback HttpServer on a system-chosen port at first use and
 * maps unknown keys to an empty string.
 */
object CCNativeEngine {
    const val AGENT_NAME = "Agent"
    private const val IM_CONNECTED = 2
    private const val MSG_TYPE_AGENT = 3
    private const val CONTENT_TEXT = 1
    private const val CONTENT_FILE = 3
    private const val INSTRUCTION_COLLECT_INPUT = 1
    private const val INSTRUCTION_ROUTE_TO = 3
    private const val INPUT_QUICK_REPLY = 1
    private const val QUICK_REPLY_BUTTON = 1
    private const val MEDIA_IMAGE_TEXT = 2
    const val FLOW_QUESTION = "May the agent see you on camera?"
    val FLOW_ANSWERS = listOf("Yes", "Audio only")
    const val RECORDING_CONSENT = "The agent records this call for quality."
    const val RECORDING_PROMPT = "This call is being recorded."
    const val REJOIN_DOMAIN = "https://inhome.miroro.com/rejoin"

    /** The quick-reply answers the flow received, in order. */
    val answers = mutableListOf<String>()

    val loadedLibraries = mutableListOf<String>()
    private val sinks = mutableListOf<Any>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val entries = mutableMapOf<String, Int>()
    private val rejoins = mutableSetOf<String>()
    private val history = mutableMapOf<String, MutableList<CCIProtos.CCIMMsg>>()
    private val uploads = java.util.concurrent.ConcurrentHashMap<String, File>()
    var appActive = false
        private set
    var networkConnected = true
        private set

    fun loadLibrary(name: String) {
        loadedLibraries.add(name)
    }

    fun nativeInit(sink: Any): Long {
        sinks.add(sink)
        return sinks.size.toLong()
    }

    fun nativeUninit(handle: Long) {}

    fun initImpl(path: String?) {}

    fun dispatchIdleMsg() {}

    fun notifyAppActive(active: Boolean) {
        appActive = active
    }

    fun notifyNetworkChanged(status: Int) {
        networkConnected = status == 0
    }

    fun initContactCenterMgr(key: String, mode: Int, rejoin: Map<String, String> = emptyMap()): Int {
        entries[key] = mode
        if (rejoin.isNotEmpty()) rejoins.add(key) else rejoins.remove(key)
        return 0
    }

    fun isEntry(key: String) = entries.containsKey(key)

    fun release(key: String) {
        entries.remove(key)
        history.remove(key)
    }

    fun login(key: String): Int {
        if (!entries.containsKey(key)) return -1
        // an entry opened by a rejoin link goes back into its engagement as it logs in
        if (rejoins.remove(key)) accept(key)
        handler.post { CCIMLoginSink.instance.OnIMStatus(key, IM_CONNECTED) }
        return 0
    }

    fun imStatus(key: String) = if (entries.containsKey(key)) IM_CONNECTED else 0

    fun userZoomId(key: String): String? = if (entries.containsKey(key)) "zoom-$key" else null

    // video: a waiting room whose flow asks one quick-reply question; once it is answered the
    // agent accepts and the engagement starts
    fun requestVideo(key: String): Int {
        val room = CCIProtos.WaitingRoomInfo.newBuilder().setTitle("Waiting room")
            .setDescription("An agent will join shortly").setEstimateWaitingTime(1).build()
        val attr = CCIProtos.CCVideoInstructionAttr.newBuilder().setWaitingRoomInfo(room).build()
        val question = CCIProtos.ICCFormatedText.newBuilder().setText(FLOW_QUESTION).build()
        val ask = CCIProtos.CCVideoInstructionAttr.newBuilder().setInputType(INPUT_QUICK_REPLY)
            .setQuickReplyType(QUICK_REPLY_BUTTON).setMediaType(MEDIA_IMAGE_TEXT).addFormatTextList(question)
            .addAllQuickReplyList(FLOW_ANSWERS.mapIndexed { i, text ->
                CCIProtos.IMMsgMedia.newBuilder().setId("answer-$i").setButtonText(text).build()
            }).build()
        handler.post { CCVideoSink.instance.onVideoInstruction(key, instructions(INSTRUCTION_ROUTE_TO, attr)) }
        handler.post { CCVideoSink.instance.onVideoInstruction(key, instructions(INSTRUCTION_COLLECT_INPUT, ask)) }
        return 0
    }

    private fun instructions(type: Int, attr: CCIProtos.CCVideoInstructionAttr): ByteArray {
        val instruction = CCIProtos.CCVideoInstruction.newBuilder().setType(type)
            .setId(UUID.randomUUID().toString()).setAttr(attr).build()
        return CCIProtos.CCVideoInstructionList.newBuilder().addInstructions(instruction).build().toByteArray()
    }

    fun videoOperation(reqId: String): Int {
        handler.post { CCVideoSink.instance.onVideoOperated(reqId, 0) }
        return 0
    }

    /** The flow's question is answered: the agent accepts the video and the engagement starts. */
    fun quickReply(key: String, reqId: String, buttonText: String): Int {
        answers.add(buttonText)
        videoOperation(reqId)
        accept(key)
        return 0
    }

    private fun accept(key: String) {
        val consent = CCIProtos.CCBaseVideoRecordingPolicy.newBuilder().setIsEnableRecordingConsent(true)
            .setRecordingConsentContent(RECORDING_CONSENT).setRecordingConsentTimeout(30).build()
        // the agent may also record during the call, which asks the customer again and tells the call
        val adhoc = CCIProtos.CCBaseVideoRecordingPolicy.newBuilder().setIsEnableRecordingConsent(true)
            .setRecordingConsentContent(RECORDING_CONSENT).setRecordingConsentTimeout(30)
            .setIsEnableVideoPrompt(true).setVideoPromptContent(RECORDING_PROMPT).build()
        val recording = CCIProtos.CCVideoRecordingPolicy.newBuilder().setIsEnableVideoRecording(true)
            .setAutoRecordingPolicy(CCIProtos.CCVideoAutoRecordingPolicy.newBuilder().setBaseRecordingPolicy(consent))
            .setAdhocRecordingPolicy(CCIProtos.CCVideoAdhocRecordingPolicy.newBuilder().setIsEnableAdhocRecording(true)
                .setBaseRecordingPolicy(adhoc))
            .build()
        // captions in English or Spanish (the video SDK's languages 0 and 1), the full transcript and a
        // rejoin link
        val english = CCIProtos.CCVideoTranscriptionLanguageInfo.newBuilder().setLanguageId("en")
            .setLanguageName("English").setLanguageKey(0)
        val join = CCIProtos.CCJoinVideoInfo.newBuilder().setSessionName("session-$key")
            .setSessionTNumber(UUID.randomUUID().toString()).setSessionAgentName(AGENT_NAME)
            .setRecordingPolicy(recording).setIsEnableAutoCaptions(true).setIsEnableFullTranscription(true)
            .addLanguageInfos(english.build())
            .addLanguageInfos(CCIProtos.CCVideoTranscriptionLanguageInfo.newBuilder().setLanguageId("es")
                .setLanguageName("Spanish").setLanguageKey(1))
            .setIsEnableRejoinLink(true).setRejoinLinkDomain(REJOIN_DOMAIN)
            .build()
        handler.post { CCVideoSink.instance.onReceiveVideoAccepted(key, join.toByteArray()) }
        handler.post { CCVideoSink.instance.onVideoStarted(key, "engagement-$key") }
    }

    /** A supervisor asks to drop in on the entry's waiting customer with a chat. */
    fun dropInChat(key: String, supervisor: String) {
        handler.post { CCVideoSink.instance.OnVideoDropInChat(key, supervisor) }
    }

    fun dropInChatAnswer(key: String, reqId: String?, accept: Boolean): Int {
        if (!entries.containsKey(key)) return 2
        handler.post {
            if (accept) CCIMSessionSink.instance.OnDropInChatAccept(key, 0, reqId ?: "")
            else CCIMSessionSink.instance.OnDropInChatReject(key, 0, reqId ?: "")
        }
        return 0
    }

    fun endVideo(key: String, reqId: String): Int {
        handler.post { CCVideoSink.instance.onEndVideo(key, reqId, 0) }
        handler.post { CCVideoSink.instance.onVideoEnded(key, "engagement-$key") }
        return 0
    }

    /** The rejoin link of the entry's engagement for the given user: the engagement and user in its query. */
    fun rejoinLink(key: String, userId: String): String {
        val reqId = UUID.randomUUID().toString()
        val link = "$REJOIN_DOMAIN?engagementId=engagement-$key&userId=$userId"
        handler.post { CCVideoSink.instance.OnGetRejoinLink(key, reqId, 0, link) }
        return reqId
    }

    // chat: each message sent is confirmed, then the agent echoes it back
    fun sendMsg(key: String, text: String): String {
        val reqId = UUID.randomUUID().toString()
        val mine = message(reqId, "", text).setContentType(CONTENT_TEXT).build()
        val reply = message(UUID.randomUUID().toString(), AGENT_NAME, text)
            .setMsgType(MSG_TYPE_AGENT).setContentType(CONTENT_TEXT).build()
        deliver(key, reqId, mine, reply)
        return reqId
    }

    fun uploadFile(key: String, path: String?): String {
        val reqId = UUID.randomUUID().toString()
        val file = File(path ?: "")
        handler.post {
            if (!file.isFile) {
                CCIMSessionSink.instance.OnFileUploadFailed(key, 1, reqId)
                return@post
            }
            val fileKey = UUID.randomUUID().toString()
            uploads[fileKey] = file
            CCIMSessionSink.instance.OnProgressUpdate(key, reqId, file.length(), file.length())
            CCIMSessionSink.instance.OnFileUploaded(key, 0, reqId, fileKey)
        }
        return reqId
    }

    fun sendFileMsg(key: String, path: String): String {
        val reqId = UUID.randomUUID().toString()
        val file = File(path)
        if (!file.isFile) {
            handler.post { CCIMSessionSink.instance.OnFileUploadFailed(key, 1, reqId) }
            return reqId
        }
        val fileKey = UUID.randomUUID().toString()
        uploads[fileKey] = file
        val content = CCIProtos.IMFileContent.newBuilder().setFileKey(fileKey).setFileName(file.name)
            .setFileSize(file.length()).setSignedUrl(file.toURI().toString()).build()
        val mine = message(reqId, "", "").setContentType(CONTENT_FILE).setFileContent(content).build()
        val reply = message(UUID.randomUUID().toString(), AGENT_NAME, "Received ${file.name}")
            .setMsgType(MSG_TYPE_AGENT).setContentType(CONTENT_TEXT).build()
        handler.post { CCIMSessionSink.instance.OnProgressUpdate(key, reqId, file.length(), file.length()) }
        deliver(key, reqId, mine, reply)
        return reqId
    }

    fun fileUrl(key: String, fileIds: List<String>): String {
        val reqId = UUID.randomUUID().toString()
        val urls = fileIds.associateWith { if (uploads.containsKey(it)) "${fileServer()}/files/$it" else "" }
        handler.post { CCIMSessionSink.instance.OnGetFileUrl(key, 0, reqId, urls) }
        return reqId
    }

    fun uploadFileInfo(): ByteArray = CCIProtos.CCUploadFileInfo.newBuilder().setFileMaxSize(MAX_UPLOAD)
        .setCanUploadFile(true).setFileCount(9).addAllFileExts(listOf("jpg", "jpeg", "png", "gif", "mp4", "pdf", "txt"))
        .build().toByteArray()

    fun msgList(key: String): String {
        val reqId = UUID.randomUUID().toString()
        val list = CCIProtos.MsgList.newBuilder().addAllList(history[key].orEmpty()).build()
        handler.post { CCIMSessionSink.instance.OnGetMsgList(key, reqId, 0, list.toByteArray(), false) }
        return reqId
    }

    fun latestMsg(key: String): ByteArray? = history[key]?.lastOrNull()?.toByteArray()

    fun endChat(key: String, reqId: String?): Int {
        handler.post { CCIMSessionSink.instance.OnEndChat(key, 0, reqId ?: "") }
        handler.post { CCIMSessionSink.instance.OnChatEnded(key, "engagement-$key") }
        return 0
    }

    fun upgradeToVideo(key: String, reqId: String?): Int {
        val info = CCIProtos.CCUpgradeToVideoResultInfo.newBuilder().setEngagementId("engagement-$key")
            .setEnterId(key).build()
        handler.post { CCIMSessionSink.instance.OnUpgradeToVideo(key, 0, reqId ?: "", info.toByteArray()) }
        return 0
    }

    /** The agent sends a file into the entry's chat (the centre's side); the phone has no copy of it. */
    fun agentSendsFile(key: String, file: File) {
        val fileKey = UUID.randomUUID().toString()
        uploads[fileKey] = file
        val content = CCIProtos.IMFileContent.newBuilder().setFileKey(fileKey).setFileName(file.name)
            .setFileSize(file.length()).build()
        val msg = message(UUID.randomUUID().toString(), AGENT_NAME, "").setMsgType(MSG_TYPE_AGENT)
            .setContentType(CONTENT_FILE).setFileContent(content).build()
        handler.post {
            history.getOrPut(key) { mutableListOf() }.add(msg)
            CCIMSessionSink.instance.OnMsgReceived(key, CCIProtos.MsgList.newBuilder().addList(msg).build().toByteArray())
        }
    }

    private var fileServer: String? = null

    /** The centre's file storage: GET /files/<fileKey> gives the stored file. */
    @Synchronized
    private fun fileServer(): String = fileServer ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).let { server ->
        server.createContext("/files/") { exchange ->
            val file = uploads[exchange.requestURI.path.removePrefix("/files/")]
            if (file == null || !file.isFile) exchange.sendResponseHeaders(404, -1)
            else {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
            exchange.close()
        }
        server.start()
        "http://127.0.0.1:${server.address.port}".also { fileServer = it }
    }

    private fun message(id: String, from: String, text: String) = CCIProtos.CCIMMsg.newBuilder()
        .setMsgId(id).setTimeStamp(System.currentTimeMillis()).setFromName(from).setText(text)

    private fun deliver(key: String, reqId: String, mine: CCIProtos.CCIMMsg, reply: CCIProtos.CCIMMsg) {
        val list = history.getOrPut(key) { mutableListOf() }
        handler.post {
            list.add(mine)
            CCIMSessionSink.instance.OnMsgSent(key, 0, reqId, mine.toByteArray())
        }
        handler.post {
            list.add(reply)
            CCIMSessionSink.instance.OnMsgReceived(key, CCIProtos.MsgList.newBuilder().addList(reply).build().toByteArray())
        }
    }

    const val MAX_UPLOAD = 20L * 1024 * 1024
}
