package us.zoom.contactscenter.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class CCIProtos {

    public interface CCJoinVideoInfoOrBuilder
            extends MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * @return Whether the sessionTNumber field is set.
         */
        boolean hasSessionTNumber();
        /**
         * @return The sessionTNumber.
         */
        String getSessionTNumber();
        /**
         * @return The bytes for sessionTNumber.
         */
        ByteString
        getSessionTNumberBytes();

        /**
         * @return Whether the sessionName field is set.
         */
        boolean hasSessionName();
        /**
         * @return The sessionName.
         */
        String getSessionName();
        /**
         * @return The bytes for sessionName.
         */
        ByteString
        getSessionNameBytes();

        /**
         * @return Whether the sessionAgentName field is set.
         */
        boolean hasSessionAgentName();
        /**
         * @return The sessionAgentName.
         */
        String getSessionAgentName();
        /**
         * @return The bytes for sessionAgentName.
         */
        ByteString
        getSessionAgentNameBytes();

        /**
         * @return Whether the isCustomerMirrorVideoEnabled field is set.
         */
        boolean hasIsCustomerMirrorVideoEnabled();
        /**
         * @return The isCustomerMirrorVideoEnabled.
         */
        boolean getIsCustomerMirrorVideoEnabled();

        /**
         * @return Whether the isEnableRejoinLink field is set.
         */
        boolean hasIsEnableRejoinLink();
        /**
         * @return The isEnableRejoinLink.
         */
        boolean getIsEnableRejoinLink();

        /**
         * @return Whether the rejoinLinkLimitTime field is set.
         */
        boolean hasRejoinLinkLimitTime();
        /**
         * @return The rejoinLinkLimitTime.
         */
        int getRejoinLinkLimitTime();

        /**
         * @return Whether the rejoinLinkDomain field is set.
         */
        boolean hasRejoinLinkDomain();
        /**
         * @return The rejoinLinkDomain.
         */
        String getRejoinLinkDomain();
        /**
         * @return The bytes for rejoinLinkDomain.
         */
        ByteString
        getRejoinLinkDomainBytes();

        /**
         * @return Whether the disclaimerContent field is set.
         */
        boolean hasDisclaimerContent();
        /**
         * @return The disclaimerContent.
         */
        String getDisclaimerContent();
        /**
         * @return The bytes for disclaimerContent.
         */
        ByteString
        getDisclaimerContentBytes();

        /**
         * @return Whether the isEnableFullTranscription field is set.
         */
        boolean hasIsEnableFullTranscription();
        /**
         * @return The isEnableFullTranscription.
         */
        boolean getIsEnableFullTranscription();

        List<CCVideoTranscriptionLanguageInfo>
        getLanguageInfosList();
        CCVideoTranscriptionLanguageInfo getLanguageInfos(int index);
        int getLanguageInfosCount();

        /**
         * @return Whether the isEnableAutoCaptions field is set.
         */
        boolean hasIsEnableAutoCaptions();
        /**
         * @return The isEnableAutoCaptions.
         */
        boolean getIsEnableAutoCaptions();

        /**
         * @return Whether the isTransfer field is set.
         */
        boolean hasIsTransfer();
        /**
         * @return The isTransfer.
         */
        boolean getIsTransfer();

        /**
         * @return Whether the recordingPolicy field is set.
         */
        boolean hasRecordingPolicy();
        /**
         * @return The recordingPolicy.
         */
        CCVideoRecordingPolicy getRecordingPolicy();

        @Override
        boolean isInitialized();
    }

    public static final class CCBaseVideoRecordingPolicy extends
            GeneratedMessageLite<CCBaseVideoRecordingPolicy,
                    CCBaseVideoRecordingPolicy.Builder> implements
            CCBaseVideoRecordingPolicyOrBuilder {
        private CCBaseVideoRecordingPolicy() {
            recordingConsentContent_ = "";
            videoPromptContent_ = "";
        }
        private int bitField0_;
        public static final int IS_ENABLE_VIDEO_PROMPT_FIELD_NUMBER = 1;
        private boolean isEnableVideoPrompt_;
        /**
         * @return Whether the isEnableVideoPrompt field is set.
         */
        @Override
        public boolean hasIsEnableVideoPrompt() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The isEnableVideoPrompt.
         */
        @Override
        public boolean getIsEnableVideoPrompt() {
            return isEnableVideoPrompt_;
        }
        /**
         * @param value The isEnableVideoPrompt to set.
         */
        private void setIsEnableVideoPrompt(boolean value) {
            bitField0_ |= 0x00000001;
            isEnableVideoPrompt_ = value;
        }
        private void clearIsEnableVideoPrompt() {
            bitField0_ = (bitField0_ & ~0x00000001);
            isEnableVideoPrompt_ = false;
        }

        public static final int IS_ENABLE_RECORDING_CONSENT_FIELD_NUMBER = 2;
        private boolean isEnableRecordingConsent_;
        /**
         * @return Whether the isEnableRecordingConsent field is set.
         */
        @Override
        public boolean hasIsEnableRecordingConsent() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The isEnableRecordingConsent.
         */
        @Override
        public boolean getIsEnableRecordingConsent() {
            return isEnableRecordingConsent_;
        }
        /**
         * @param value The isEnableRecordingConsent to set.
         */
        private void setIsEnableRecordingConsent(boolean value) {
            bitField0_ |= 0x00000002;
            isEnableRecordingConsent_ = value;
        }
        private void clearIsEnableRecordingConsent() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isEnableRecordingConsent_ = false;
        }

        public static final int RECORDING_CONSENT_CONTENT_FIELD_NUMBER = 3;
        private String recordingConsentContent_;
        /**
         * @return Whether the recordingConsentContent field is set.
         */
        @Override
        public boolean hasRecordingConsentContent() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * @return The recordingConsentContent.
         */
        @Override
        public String getRecordingConsentContent() {
            return recordingConsentContent_;
        }
        /**
         * @return The bytes for recordingConsentContent.
         */
        @Override
        public ByteString
        getRecordingConsentContentBytes() {
            return ByteString.copyFromUtf8(recordingConsentContent_);
        }
        /**
         * @param value The recordingConsentContent to set.
         */
        private void setRecordingConsentContent(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000004;
            recordingConsentContent_ = value;
        }
        private void clearRecordingConsentContent() {
            bitField0_ = (bitField0_ & ~0x00000004);
            recordingConsentContent_ = getDefaultInstance().getRecordingConsentContent();
        }
        /**
         * @param value The bytes for recordingConsentContent to set.
         */
        private void setRecordingConsentContentBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            recordingConsentContent_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        public static final int RECORDING_CONSENT_TIMEOUT_FIELD_NUMBER = 4;
        private int recordingConsentTimeout_;
        /**
         * @return Whether the recordingConsentTimeout field is set.
         */
        @Override
        public boolean hasRecordingConsentTimeout() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * @return The recordingConsentTimeout.
         */
        @Override
        public int getRecordingConsentTimeout() {
            return recordingConsentTimeout_;
        }
        /**
         * @param value The recordingConsentTimeout to set.
         */
        private void setRecordingConsentTimeout(int value) {
            bitField0_ |= 0x00000008;
            recordingConsentTimeout_ = value;
        }
        private void clearRecordingConsentTimeout() {
            bitField0_ = (bitField0_ & ~0x00000008);
            recordingConsentTimeout_ = 0;
        }

        public static final int VIDEO_PROMPT_CONTENT_FIELD_NUMBER = 5;
        private String videoPromptContent_;
        /**
         * @return Whether the videoPromptContent field is set.
         */
        @Override
        public boolean hasVideoPromptContent() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * @return The videoPromptContent.
         */
        @Override
        public String getVideoPromptContent() {
            return videoPromptContent_;
        }
        /**
         * @return The bytes for videoPromptContent.
         */
        @Override
        public ByteString
        getVideoPromptContentBytes() {
            return ByteString.copyFromUtf8(videoPromptContent_);
        }
        /**
         * @param value The videoPromptContent to set.
         */
        private void setVideoPromptContent(
                String value) {
            Objects.requireNonNull(value);
            bitField0_ |= 0x00000010;
            videoPromptContent_ = value;
        }
        private void clearVideoPromptContent() {
            bitField0_ = (bitField0_ & ~0x00000010);
            videoPromptContent_ = getDefaultInstance().getVideoPromptContent();
        }
        /**
         * @param value The bytes for videoPromptContent to set.
         */
        private void setVideoPromptContentBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            videoPromptContent_ = value.toStringUtf8();
            bitField0_ |= 0x00000010;
        }

        public static CCBaseVideoRecordingPolicy parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(byte[] data,
                                                           ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static CCBaseVideoRecordingPolicy parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCBaseVideoRecordingPolicy parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CCBaseVideoRecordingPolicy parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CCBaseVideoRecordingPolicy prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CCBaseVideoRecordingPolicy, Builder> implements
                CCBaseVideoRecordingPolicyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * @return Whether the isEnableVideoPrompt field is set.
             */
            @Override
            public boolean hasIsEnableVideoPrompt() {
                return instance.hasIsEnableVideoPrompt();
            }
            /**
             * @return The isEnableVideoPrompt.
             */
            @Override
            public boolean getIsEnableVideoPrompt() {
                return instance.getIsEnableVideoPrompt();
            }
            /**
             * @param value The isEnableVideoPrompt to set.
             * @return This builder for chaining.
             */
            public Builder setIsEnableVideoPrompt(boolean value) {
                copyOnWrite();
                instance.setIsEnableVideoPrompt(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearIsEnableVideoPrompt() {
                copyOnWrite();
                instance.clearIsEnableVideoPrompt();
                return this;
            }

            /**
             * @return Whether the isEnableRecordingConsent field is set.
             */
            @Override
            public boolean hasIsEnableRecordingConsent() {
                return instance.hasIsEnableRecordingConsent();
            }
            /**
             * @return The isEnableRecordingConsent.
             */
            @Override
            public boolean getIsEnableRecordingConsent() {
                return instance.getIsEnableRecordingConsent();
            }
            /**
             * @param value The isEnableRecordingConsent to set.
             * @return This builder for chaining.
             */
            public Builder setIsEnableRecordingConsent(boolean value) {
                copyOnWrite();
                instance.setIsEnableRecordingConsent(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearIsEnableRecordingConsent() {
                copyOnWrite();
                instance.clearIsEnableRecordingConsent();
                return this;
            }

            /**
             * @return Whether the recordingConsentContent field is set.
             */
            @Override
            public boolean hasRecordingConsentContent() {
                return instance.hasRecordingConsentContent();
            }
            /**
             * @return The recordingConsentContent.
             */
            @Override
            public String getRecordingConsentContent() {
                return instance.getRecordingConsentContent();
            }
            /**
             * @return The bytes for recordingConsentContent.
             */
            @Override
            public ByteString
            getRecordingConsentContentBytes() {
                return instance.getRecordingConsentContentBytes();
            }
            /**
             * @param value The recordingConsentContent to set.
             * @return This builder for chaining.
             */
            public Builder setRecordingConsentContent(
                    String value) {
                copyOnWrite();
                instance.setRecordingConsentContent(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearRecordingConsentContent() {
                copyOnWrite();
                instance.clearRecordingConsentContent();
                return this;
            }
            /**
             * @param value The bytes for recordingConsentContent to set.
             */
            public Builder setRecordingConsentContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRecordingConsentContentBytes(value);
                return this;
            }

            /**
             * @return Whether the recordingConsentTimeout field is set.
             */
            @Override
            public boolean hasRecordingConsentTimeout() {
                return instance.hasRecordingConsentTimeout();
            }
            /**
             * @return The recordingConsentTimeout.
             */
            @Override
            public int getRecordingConsentTimeout() {
                return instance.getRecordingConsentTimeout();
            }
            /**
             * @param value The recordingConsentTimeout to set.
             * @return This builder for chaining.
             */
            public Builder setRecordingConsentTimeout(int value) {
                copyOnWrite();
                instance.setRecordingConsentTimeout(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearRecordingConsentTimeout() {
                copyOnWrite();
                instance.clearRecordingConsentTimeout();
                return this;
            }

            /**
             * @return Whether the videoPromptContent field is set.
             */
            @Override
            public boolean hasVideoPromptContent() {
                return instance.hasVideoPromptContent();
            }
            /**
             * @return The videoPromptContent.
             */
            @Override
            public String getVideoPromptContent() {
                return instance.getVideoPromptContent();
            }
            /**
             * @return The bytes for videoPromptContent.
             */
            @Override
            public ByteString
            getVideoPromptContentBytes() {
                return instance.getVideoPromptContentBytes();
            }
            /**
             * @param value The videoPromptContent to set.
             * @return This builder for chaining.
             */
            public Builder setVideoPromptContent(
                    String value) {
                copyOnWrite();
                instance.setVideoPromptContent(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearVideoPromptContent() {
                copyOnWrite();
                instance.clearVideoPromptContent();
                return this;
            }
            /**
             * @param value The bytes for videoPromptContent to set.
             */
            public Builder setVideoPromptContentBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVideoPromptContentBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Cases follow the ordinal order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "isEnableVideoPrompt_",
                            "isEnableRecordingConsent_",
                            "recordingConsentContent_",
                            "recordingConsentTimeout_",
                            "videoPromptContent_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1007\u0000" +
                                    "\u0002\u1007\u0001\u0003\u1208\u0002\u0004\u1004\u0003\u0005\u1208\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 3: {
                    return new CCBaseVideoRecordingPolicy();
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    return DEFAULT_INSTANCE;
                }
                case 6: {
                    Parser<CCBaseVideoRecordingPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCBaseVideoRecordingPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CCBaseVideoRecordingPolicy>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final CCBaseVideoRecordingPolicy DEFAULT_INSTANCE;
        static {
            CCBaseVideoRecordingPolicy defaultInstance = new CCBaseVideoRecordingPolicy();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    CCBaseVideoRecordingPolicy.class, defaultInstance);
        }

        public static CCBaseVideoRecordingPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<CCBaseVideoRecordingPolicy> PARSER;

        public static Parser<CCBaseVideoRecordingPolicy> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CCBaseVideoRecordingPolicyOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * @return Whether the isEnableVideoPrompt field is set.
         */
        boolean hasIsEnableVideoPrompt();
        /**
         * @return The isEnableVideoPrompt.
         */
        boolean getIsEnableVideoPrompt();

        /**
         * @return Whether the isEnableRecordingConsent field is set.
         */
        boolean hasIsEnableRecordingConsent();
        /**
         * @return The isEnableRecordingConsent.
         */
        boolean getIsEnableRecordingConsent();

        /**
         * @return Whether the recordingConsentContent field is set.
         */
        boolean hasRecordingConsentContent();
        /**
         * @return The recordingConsentContent.
         */
        String getRecordingConsentContent();
        /**
         * @return The bytes for recordingConsentContent.
         */
        ByteString
        getRecordingConsentContentBytes();

        /**
         * @return Whether the recordingConsentTimeout field is set.
         */
        boolean hasRecordingConsentTimeout();
        /**
         * @return The recordingConsentTimeout.
         */
        int getRecordingConsentTimeout();

        /**
         * @return Whether the videoPromptContent field is set.
         */
        boolean hasVideoPromptContent();
        /**
         * @return The videoPromptContent.
         */
        String getVideoPromptContent();
        /**
         * @return The bytes for videoPromptContent.
         */
        ByteString
        getVideoPromptContentBytes();

        @Override
        boolean isInitialized();
    }

}
