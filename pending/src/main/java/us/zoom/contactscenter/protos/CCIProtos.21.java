package us.zoom.contactscenter.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class CCIProtos {

    public interface IMFileContentOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFileKey();

        ByteString getFileKeyBytes();

        String getFileName();

        ByteString getFileNameBytes();

        long getFileSize();

        String getSignedUrl();

        ByteString getSignedUrlBytes();

        boolean hasFileKey();

        boolean hasFileName();

        boolean hasFileSize();

        boolean hasSignedUrl();

        @Override
        boolean isInitialized();
    }

    public static final class CCIMMsg
            extends GeneratedMessageLite<CCIMMsg, CCIMMsg.Builder>
            implements CCIMMsgOrBuilder {

        private static volatile Parser<CCIMMsg> PARSER;

        private int bitField0_;   // presence bits
        
        private int msgType_;
        private int contentType_;
        private long timeStamp_;

        private String msgId_ = "";
        private String fromName_ = "";
        private String fromId_ = "";
        private String text_ = "";
        private String engagementId_ = "";
        private String taskId_ = "";

        private IMFileContent fileContent_;
        private IMQuickReplyContent quickReply_;

        private Internal.ProtobufList<ICCFormatedText> formatTextList_ =
                emptyProtobufList();

        private Internal.ProtobufList<IMFileContent> fileList_ =
                emptyProtobufList();

        @Override
        public String getTaskId() {
            return taskId_;
        }

        @Override
        public ByteString getTaskIdBytes() {
            return ByteString.copyFromUtf8(taskId_);
        }

        private void setTaskIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.taskId_ = value.toStringUtf8();
            this.bitField0_ |= 0x00000400;
        }

        @Override
        public boolean hasContentType() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        
        @Override
        public int getContentType() {
            return contentType_;
        }

        @Override
        public String getText() {
            return text_;
        }

        @Override
        public ByteString getTextBytes() {
            return ByteString.copyFromUtf8(text_);
        }
        private void setText(java.lang.String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000020;
            text_ = value;
        }
        private void setTextBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.text_ = value.toStringUtf8();
            bitField0_ |= 0x00000020;
        }

        @Override
        public boolean hasMsgType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int getMsgType() {
            return msgType_;
        }

        @Override
        public boolean hasMsgId() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public String getMsgId() {
            return msgId_;
        }

        @Override
        public ByteString getMsgIdBytes() {
            return ByteString.copyFromUtf8(msgId_);
        }

        @Override
        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public long getTimeStamp() {
            return timeStamp_;
        }

        private void setTimeStamp(long value) {
            bitField0_ |= 0x00000004;
            this.timeStamp_ = value;
        }

        @Override
        public boolean hasFromName() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public String getFromName() {
            return fromName_;
        }

        @Override
        public ByteString getFromNameBytes() {
            return ByteString.copyFromUtf8(fromName_);
        }

        @Override
        public boolean hasFromId() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        @Override
        public String getFromId() {
            return fromId_;
        }

        @Override
        public ByteString getFromIdBytes() {
            return ByteString.copyFromUtf8(fromId_);
        }

        @Override
        public List<ICCFormatedText> getFormatTextListList() {
            return formatTextList_;
        }

        public List<? extends ICCFormatedTextOrBuilder> getFormatTextListOrBuilderList() {
            return formatTextList_;
        }

        @Override
        public int getFormatTextListCount() {
            return formatTextList_.size();
        }

        @Override
        public ICCFormatedText getFormatTextList(int index) {
            return formatTextList_.get(index);
        }

        public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(int index) {
            return formatTextList_.get(index);
        }

        private void addFormatTextList(int index, ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            formatTextList_.add(index, value);
        }

        @Override
        public boolean hasFileContent() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        @Override
        public IMFileContent getFileContent() {
            return fileContent_ == null ? IMFileContent.getDefaultInstance() : fileContent_;
        }

        @Override
        public List<IMFileContent> getFileListList() {
            return fileList_;
        }

        public List<? extends IMFileContentOrBuilder> getFileListOrBuilderList() {
            return fileList_;
        }

        @Override
        public int getFileListCount() {
            return fileList_.size();
        }

        @Override
        public IMFileContent getFileList(int index) {
            return fileList_.get(index);
        }

        public IMFileContentOrBuilder getFileListOrBuilder(int index) {
            return fileList_.get(index);
        }

        private void addFileList(int index, IMFileContent value) {
            Objects.requireNonNull(value);
            ensureFileListIsMutable();
            fileList_.add(index, value);
        }

        @Override
        public boolean hasQuickReply() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        @Override
        public IMQuickReplyContent getQuickReply() {
            return quickReply_ == null ? IMQuickReplyContent.getDefaultInstance() : quickReply_;
        }

        @Override
        public boolean hasEngagementId() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        @Override
        public String getEngagementId() {
            return engagementId_;
        }

        @Override
        public ByteString getEngagementIdBytes() {
            return ByteString.copyFromUtf8(engagementId_);
        }

        @Override
        public boolean hasTaskId() {
            return ((bitField0_ & 0x00000400) != 0);
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new CCIMMsg();
                case NEW_BUILDER:
                    return new CCIMMsg.Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = {
                        "bitField0_",
                        "msgType_",
                        "msgId_",
                        "timeStamp_",
                        "fromName_",
                        "fromId_",
                        "text_",
                        "formatTextList_",
                        ICCFormatedText.class,
                        "contentType_",
                        "fileContent_",
                        "fileList_",
                        IMFileContent.class,
                        "quickReply_",
                        "engagementId_",
                        "taskId_"
                    };

                    String info =
                        "\0\r\0\u0001\u0001\r\r\0\u0002\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1002\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005\u0007\u001b\b\u1004\u0006\t\u1009\u0007\n\u001b\u000b\u1009\b\f\u1208\t\r\u1208\n";

                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<CCIMMsg> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCIMMsg.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    break;
            }

            throw new UnsupportedOperationException();
        }

        // -------------------------------------------------------------------------
        // Default-instance holder
        // -------------------------------------------------------------------------

        private static final CCIMMsg DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CCIMMsg();
        }

        // -------------------------------------------------------------------------
        // Builder class
        // -------------------------------------------------------------------------
        public static final class Builder
                extends GeneratedMessageLite.Builder<CCIMMsg, Builder>
                implements CCIMMsgOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasMsgType() { return instance.hasMsgType(); }

            @Override
            public int getMsgType() { return instance.getMsgType(); }

            public Builder setMsgType(int value) {
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }

            public Builder clearMsgType() {
                copyOnWrite();
                instance.clearMsgType();
                return this;
            }

            @Override
            public boolean hasMsgId() {
                return instance.hasMsgId();
            }

            @Override
            public String getMsgId() {
                return instance.getMsgId();
            }

            @Override
            public ByteString getMsgIdBytes() {
                return instance.getMsgIdBytes();
            }

            public Builder setMsgId(String value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            public Builder setMsgIdBytes(ByteString value) {
                copyOnWrite();
                instance.setMsgIdBytes(value);
                return this;
            }

            public Builder clearMsgId() {
                copyOnWrite();
                instance.clearMsgId();
                return this;
            }

            @Override
            public boolean hasTimeStamp() {
                return instance.hasTimeStamp();
            }

            @Override
            public long getTimeStamp() {
                return instance.getTimeStamp();
            }

            public Builder setTimeStamp(long value) {
                copyOnWrite();
                instance.setTimeStamp(value);
                return this;
            }

            public Builder clearTimeStamp() {
                copyOnWrite();
                instance.clearTimeStamp();
                return this;
            }

            @Override
            public boolean hasFromName() {
                return instance.hasFromName();
            }

            @Override
            public String getFromName() {
                return instance.getFromName();
            }

            @Override
            public ByteString getFromNameBytes() {
                return instance.getFromNameBytes();
            }

            public Builder setFromName(String value) {
                copyOnWrite();
                instance.setFromName(value);
                return this;
            }

            public Builder setFromNameBytes(ByteString value) {
                copyOnWrite();
                instance.setFromNameBytes(value);
                return this;
            }

            public Builder clearFromName() {
                copyOnWrite();
                instance.clearFromName();
                return this;
            }

            @Override
            public boolean hasFromId() {
                return instance.hasFromId();
            }

            @Override
            public String getFromId() {
                return instance.getFromId();
            }

            @Override
            public ByteString getFromIdBytes() {
                return instance.getFromIdBytes();
            }

            public Builder setFromId(String value) {
                copyOnWrite();
                instance.setFromId(value);
                return this;
            }

            public Builder setFromIdBytes(ByteString value) {
                copyOnWrite();
                instance.setFromIdBytes(value);
                return this;
            }

            public Builder clearFromId() {
                copyOnWrite();
                instance.clearFromId();
                return this;
            }

            @Override
            public List<ICCFormatedText> getFormatTextListList() {
                return Collections.unmodifiableList(instance.getFormatTextListList());
            }

            @Override
            public int getFormatTextListCount() {
                return instance.getFormatTextListCount();
            }

            @Override
            public ICCFormatedText getFormatTextList(int index) {
                return instance.getFormatTextList(index);
            }

            public Builder setFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                instance.setFormatTextList(index, value);
                return this;
            }

            public Builder setFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                instance.setFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText value) {
                copyOnWrite();
                instance.addFormatTextList(value);
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                instance.addFormatTextList(index, value);
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                instance.addFormatTextList(builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                instance.addFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
                copyOnWrite();
                instance.addAllFormatTextList(values);
                return this;
            }

            public Builder clearFormatTextList() {
                copyOnWrite();
                instance.clearFormatTextList();
                return this;
            }

            public Builder removeFormatTextList(int index) {
                copyOnWrite();
                instance.removeFormatTextList(index);
                return this;
            }

            @Override
            public boolean hasText() {
                return instance.hasText();
            }

            @Override
            public String getText() {
                return instance.getText();
            }

            @Override
            public ByteString getTextBytes() {
                return instance.getTextBytes();
            }

            public Builder setText(String value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            public Builder setTextBytes(ByteString value) {
                copyOnWrite();
                instance.setTextBytes(value);
                return this;
            }

            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
                return this;
            }

            @Override
            public boolean hasContentType() {
                return instance.hasContentType();
            }

            @Override
            public int getContentType() {
                return instance.getContentType();
            }

            public Builder setContentType(int value) {
                copyOnWrite();
                instance.setContentType(value);
                return this;
            }

            public Builder clearContentType() {
                copyOnWrite();
                instance.clearContentType();
                return this;
            }

            @Override
            public boolean hasFileContent() {
                return instance.hasFileContent();
            }

            @Override
            public IMFileContent getFileContent() {
                return instance.getFileContent();
            }

            public Builder setFileContent(IMFileContent value) {
                copyOnWrite();
                instance.setFileContent(value);
                return this;
            }

            public Builder setFileContent(IMFileContent.Builder builderForValue) {
                copyOnWrite();
                instance.setFileContent(builderForValue.build());
                return this;
            }

            public Builder mergeFileContent(IMFileContent value) {
                copyOnWrite();
                instance.mergeFileContent(value);
                return this;
            }

            public Builder clearFileContent() {
                copyOnWrite();
                instance.clearFileContent();
                return this;
            }

            @Override
            public List<IMFileContent> getFileListList() {
                return Collections.unmodifiableList(instance.getFileListList());
            }

            @Override
            public int getFileListCount() {
                return instance.getFileListCount();
            }

            @Override
            public IMFileContent getFileList(int index) {
                return instance.getFileList(index);
            }

            public Builder setFileList(int index, IMFileContent value) {
                copyOnWrite();
                instance.setFileList(index, value);
                return this;
            }

            public Builder setFileList(int index, IMFileContent.Builder builderForValue) {
                copyOnWrite();
                instance.setFileList(index, builderForValue.build());
                return this;
            }

            public Builder addFileList(IMFileContent value) {
                copyOnWrite();
                instance.addFileList(value);
                return this;
            }

            public Builder addFileList(int index, IMFileContent value) {
                copyOnWrite();
                instance.addFileList(index, value);
                return this;
            }

            public Builder addFileList(IMFileContent.Builder builderForValue) {
                copyOnWrite();
                instance.addFileList(builderForValue.build());
                return this;
            }

            public Builder addFileList(int index, IMFileContent.Builder builderForValue) {
                copyOnWrite();
                instance.addFileList(index, builderForValue.build());
                return this;
            }

            public Builder addAllFileList(Iterable<? extends IMFileContent> values) {
                copyOnWrite();
                instance.addAllFileList(values);
                return this;
            }

            public Builder clearFileList() {
                copyOnWrite();
                instance.clearFileList();
                return this;
            }

            public Builder removeFileList(int index) {
                copyOnWrite();
                instance.removeFileList(index);
                return this;
            }

            @Override
            public boolean hasQuickReply() {
                return instance.hasQuickReply();
            }

            @Override
            public IMQuickReplyContent getQuickReply() {
                return instance.getQuickReply();
            }

            public Builder setQuickReply(IMQuickReplyContent value) {
                copyOnWrite();
                instance.setQuickReply(value);
                return this;
            }

            public Builder setQuickReply(IMQuickReplyContent.Builder builderForValue) {
                copyOnWrite();
                instance.setQuickReply(builderForValue.build());
                return this;
            }

            public Builder mergeQuickReply(IMQuickReplyContent value) {
                copyOnWrite();
                instance.mergeQuickReply(value);
                return this;
            }

            public Builder clearQuickReply() {
                copyOnWrite();
                instance.clearQuickReply();
                return this;
            }

            @Override
            public boolean hasEngagementId() {
                return instance.hasEngagementId();
            }

            @Override
            public String getEngagementId() {
                return instance.getEngagementId();
            }

            @Override
            public ByteString getEngagementIdBytes() {
                return instance.getEngagementIdBytes();
            }

            public Builder setEngagementId(String value) {
                copyOnWrite();
                instance.setEngagementId(value);
                return this;
            }

            public Builder setEngagementIdBytes(ByteString value) {
                copyOnWrite();
                instance.setEngagementIdBytes(value);
                return this;
            }

            public Builder clearEngagementId() {
                copyOnWrite();
                instance.clearEngagementId();
                return this;
            }

            @Override
            public boolean hasTaskId() {
                return instance.hasTaskId();
            }

            @Override
            public String getTaskId() {
                return instance.getTaskId();
            }

            @Override
            public ByteString getTaskIdBytes() {
                return instance.getTaskIdBytes();
            }

            public Builder setTaskId(String value) {
                copyOnWrite();
                instance.setTaskId(value);
                return this;
            }

            public Builder setTaskIdBytes(ByteString value) {
                copyOnWrite();
                instance.setTaskIdBytes(value);
                return this;
            }

            public Builder clearTaskId() {
                copyOnWrite();
                instance.clearTaskId();
                return this;
            }
        }

        public static CCIMMsg.Builder newBuilder(CCIMMsg prototype) { return (CCIMMsg.Builder) DEFAULT_INSTANCE.createBuilder(prototype); }

        public static CCIMMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCIMMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCIMMsg parseFrom(ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CCIMMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCIMMsg parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CCIMMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCIMMsg parseFrom(InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CCIMMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCIMMsg parseFrom(CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CCIMMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface CCIMMsgOrBuilder extends MessageLiteOrBuilder {
        // Protobuf accessors
        @Override
        MessageLite getDefaultInstanceForType();
        boolean hasMsgType();
        int getMsgType();
        boolean hasMsgId();
        String getMsgId();
        ByteString getMsgIdBytes();
        boolean hasTimeStamp();
        long getTimeStamp();
        boolean hasFromName();
        String getFromName();
        ByteString getFromNameBytes();
        boolean hasFromId();
        String getFromId();
        ByteString getFromIdBytes();
        List<ICCFormatedText> getFormatTextListList();
        ICCFormatedText getFormatTextList(int index);
        int getFormatTextListCount();
        boolean hasText();
        String getText();
        ByteString getTextBytes();
        
        boolean hasContentType();
        int getContentType();
        boolean hasFileContent();
        IMFileContent getFileContent();
        List<IMFileContent> getFileListList();
        IMFileContent getFileList(int index);
        int getFileListCount();
        boolean hasQuickReply();
        IMQuickReplyContent getQuickReply();
        boolean hasEngagementId();
        String getEngagementId();
        ByteString getEngagementIdBytes();
        boolean hasTaskId();
        String getTaskId();
        ByteString getTaskIdBytes();
        @Override
        boolean isInitialized();
    }
}
