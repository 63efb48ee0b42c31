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

    public interface CCVideoTranscriptionLanguageInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getLanguageId();

        ByteString getLanguageIdBytes();

        int getLanguageKey();

        String getLanguageName();

        ByteString getLanguageNameBytes();

        boolean hasLanguageId();

        boolean hasLanguageKey();

        boolean hasLanguageName();

        @Override
        boolean isInitialized();
    }

    public static final class CCJoinVideoInfo extends
            GeneratedMessageLite<CCJoinVideoInfo, CCJoinVideoInfo.Builder> implements
            CCJoinVideoInfoOrBuilder {
        private int bitField0_;
        private boolean isCustomerMirrorVideoEnabled_;
        private boolean isEnableAutoCaptions_;
        private boolean isEnableFullTranscription_;
        private boolean isEnableRejoinLink_;
        private boolean isTransfer_;
        private CCVideoRecordingPolicy recordingPolicy_;
        private int rejoinLinkLimitTime_;
        private Internal.ProtobufList<CCVideoTranscriptionLanguageInfo> languageInfos_ = emptyProtobufList();
        private String sessionAgentName_ = "";
        private String sessionName_ = "";
        private String sessionTNumber_ = "";
        private String disclaimerContent_ = "";
        private String rejoinLinkDomain_ = "";
        private static final CCJoinVideoInfo DEFAULT_INSTANCE = new CCJoinVideoInfo();
        private static volatile Parser<CCJoinVideoInfo> PARSER;

        @Override
        public boolean hasSessionName() {
            return (this.bitField0_ & 1) != 0;
        }
        @Override
        public String getSessionName() {
            return this.sessionName_;
        }

        @Override
        public ByteString getSessionNameBytes() {
            return ByteString.copyFromUtf8(this.sessionName_);
        }

        @Override
        public boolean hasSessionTNumber() {
            return (this.bitField0_ & 2) != 0;
        }
        @Override
        public String getSessionTNumber() {
            return this.sessionTNumber_;
        }

        @Override
        public ByteString getSessionTNumberBytes() {
            return ByteString.copyFromUtf8(this.sessionTNumber_);
        }

        @Override
        public boolean hasSessionAgentName() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getSessionAgentName() {
            return this.sessionAgentName_;
        }

        @Override
        public ByteString getSessionAgentNameBytes() {
            return ByteString.copyFromUtf8(this.sessionAgentName_);
        }

        @Override
        public boolean hasDisclaimerContent() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getDisclaimerContent() {
            return this.disclaimerContent_;
        }

        @Override
        public ByteString getDisclaimerContentBytes() {
            return ByteString.copyFromUtf8(this.disclaimerContent_);
        }

        @Override
        public boolean hasIsCustomerMirrorVideoEnabled() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean getIsCustomerMirrorVideoEnabled() {
            return this.isCustomerMirrorVideoEnabled_;
        }

        @Override
        public boolean hasIsTransfer() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean getIsTransfer() {
            return this.isTransfer_;
        }

        @Override
        public boolean hasRecordingPolicy() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public CCVideoRecordingPolicy getRecordingPolicy() {
            CCVideoRecordingPolicy policy = this.recordingPolicy_;
            return policy == null ? CCVideoRecordingPolicy.getDefaultInstance() : policy;
        }

        @Override
        public boolean hasIsEnableFullTranscription() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public boolean getIsEnableFullTranscription() {
            return this.isEnableFullTranscription_;
        }

        @Override
        public List<CCVideoTranscriptionLanguageInfo> getLanguageInfosList() {
            return this.languageInfos_;
        }

        public List<? extends CCVideoTranscriptionLanguageInfoOrBuilder> getLanguageInfosOrBuilderList() {
            return this.languageInfos_;
        }

        @Override
        public int getLanguageInfosCount() {
            return this.languageInfos_.size();
        }

        @Override
        public CCVideoTranscriptionLanguageInfo getLanguageInfos(int i) {
            return this.languageInfos_.get(i);
        }

        public CCVideoTranscriptionLanguageInfoOrBuilder getLanguageInfosOrBuilder(int i) {
            return this.languageInfos_.get(i);
        }

        private void addLanguageInfos(int i, CCVideoTranscriptionLanguageInfo info) {
            Objects.requireNonNull(info);
            ensureLanguageInfosIsMutable();
            this.languageInfos_.add(i, info);
        }

        @Override
        public boolean hasIsEnableRejoinLink() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public boolean getIsEnableRejoinLink() {
            return this.isEnableRejoinLink_;
        }

        @Override
        public boolean hasRejoinLinkDomain() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public String getRejoinLinkDomain() {
            return this.rejoinLinkDomain_;
        }

        @Override
        public ByteString getRejoinLinkDomainBytes() {
            return ByteString.copyFromUtf8(this.rejoinLinkDomain_);
        }

        @Override
        public boolean hasRejoinLinkLimitTime() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public int getRejoinLinkLimitTime() {
            return this.rejoinLinkLimitTime_;
        }

        @Override
        public boolean hasIsEnableAutoCaptions() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public boolean getIsEnableAutoCaptions() {
            return this.isEnableAutoCaptions_;
        }

        public static CCJoinVideoInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CCJoinVideoInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCJoinVideoInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CCJoinVideoInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CCJoinVideoInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static CCJoinVideoInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCJoinVideoInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCJoinVideoInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCJoinVideoInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static CCJoinVideoInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder(CCJoinVideoInfo info) {
            return DEFAULT_INSTANCE.createBuilder(info);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCJoinVideoInfo, Builder>
                implements CCJoinVideoInfoOrBuilder {
            private Builder() {
                super(CCJoinVideoInfo.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasSessionName() {
                return ((CCJoinVideoInfo) this.instance).hasSessionName();
            }

            @Override
            public String getSessionName() {
                return ((CCJoinVideoInfo) this.instance).getSessionName();
            }

            @Override
            public ByteString getSessionNameBytes() {
                return ((CCJoinVideoInfo) this.instance).getSessionNameBytes();
            }

            public Builder setSessionName(String str) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionName(str);
                return this;
            }

            public Builder setSessionNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionNameBytes(byteString);
                return this;
            }

            public Builder clearSessionName() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearSessionName();
                return this;
            }

            @Override
            public boolean hasSessionTNumber() {
                return ((CCJoinVideoInfo) this.instance).hasSessionTNumber();
            }

            @Override
            public String getSessionTNumber() {
                return ((CCJoinVideoInfo) this.instance).getSessionTNumber();
            }

            @Override
            public ByteString getSessionTNumberBytes() {
                return ((CCJoinVideoInfo) this.instance).getSessionTNumberBytes();
            }

            public Builder setSessionTNumber(String str) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionTNumber(str);
                return this;
            }

            public Builder setSessionTNumberBytes(ByteString byteString) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionTNumberBytes(byteString);
                return this;
            }

            public Builder clearSessionTNumber() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearSessionTNumber();
                return this;
            }

            @Override
            public boolean hasSessionAgentName() {
                return ((CCJoinVideoInfo) this.instance).hasSessionAgentName();
            }

            @Override
            public String getSessionAgentName() {
                return ((CCJoinVideoInfo) this.instance).getSessionAgentName();
            }

            @Override
            public ByteString getSessionAgentNameBytes() {
                return ((CCJoinVideoInfo) this.instance).getSessionAgentNameBytes();
            }

            public Builder setSessionAgentName(String str) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionAgentName(str);
                return this;
            }

            public Builder setSessionAgentNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setSessionAgentNameBytes(byteString);
                return this;
            }

            public Builder clearSessionAgentName() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearSessionAgentName();
                return this;
            }

            @Override
            public boolean hasDisclaimerContent() {
                return ((CCJoinVideoInfo) this.instance).hasDisclaimerContent();
            }

            @Override
            public String getDisclaimerContent() {
                return ((CCJoinVideoInfo) this.instance).getDisclaimerContent();
            }

            @Override
            public ByteString getDisclaimerContentBytes() {
                return ((CCJoinVideoInfo) this.instance).getDisclaimerContentBytes();
            }

            public Builder setDisclaimerContent(String str) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setDisclaimerContent(str);
                return this;
            }

            public Builder setDisclaimerContentBytes(ByteString byteString) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setDisclaimerContentBytes(byteString);
                return this;
            }

            public Builder clearDisclaimerContent() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearDisclaimerContent();
                return this;
            }

            @Override
            public boolean hasIsCustomerMirrorVideoEnabled() {
                return ((CCJoinVideoInfo) this.instance).hasIsCustomerMirrorVideoEnabled();
            }

            @Override
            public boolean getIsCustomerMirrorVideoEnabled() {
                return ((CCJoinVideoInfo) this.instance).getIsCustomerMirrorVideoEnabled();
            }

            public Builder setIsCustomerMirrorVideoEnabled(boolean value) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setIsCustomerMirrorVideoEnabled(value);
                return this;
            }

            public Builder clearIsCustomerMirrorVideoEnabled() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearIsCustomerMirrorVideoEnabled();
                return this;
            }

            @Override
            public boolean hasIsTransfer() {
                return ((CCJoinVideoInfo) this.instance).hasIsTransfer();
            }

            @Override
            public boolean getIsTransfer() {
                return ((CCJoinVideoInfo) this.instance).getIsTransfer();
            }

            public Builder setIsTransfer(boolean value) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setIsTransfer(value);
                return this;
            }

            public Builder clearIsTransfer() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearIsTransfer();
                return this;
            }

            @Override
            public boolean hasRecordingPolicy() {
                return ((CCJoinVideoInfo) this.instance).hasRecordingPolicy();
            }

            @Override
            public CCVideoRecordingPolicy getRecordingPolicy() {
                return ((CCJoinVideoInfo) this.instance).getRecordingPolicy();
            }

            public Builder setRecordingPolicy(CCVideoRecordingPolicy policy) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setRecordingPolicy(policy);
                return this;
            }

            public Builder setRecordingPolicy(CCVideoRecordingPolicy.Builder builder) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setRecordingPolicy(builder.build());
                return this;
            }

            public Builder mergeRecordingPolicy(CCVideoRecordingPolicy policy) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).mergeRecordingPolicy(policy);
                return this;
            }

            public Builder clearRecordingPolicy() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearRecordingPolicy();
                return this;
            }

            @Override
            public boolean hasIsEnableFullTranscription() {
                return ((CCJoinVideoInfo) this.instance).hasIsEnableFullTranscription();
            }

            @Override
            public boolean getIsEnableFullTranscription() {
                return ((CCJoinVideoInfo) this.instance).getIsEnableFullTranscription();
            }

            public Builder setIsEnableFullTranscription(boolean value) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setIsEnableFullTranscription(value);
                return this;
            }

            public Builder clearIsEnableFullTranscription() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearIsEnableFullTranscription();
                return this;
            }

            @Override
            public List<CCVideoTranscriptionLanguageInfo> getLanguageInfosList() {
                return Collections.unmodifiableList(
                        ((CCJoinVideoInfo) this.instance).getLanguageInfosList());
            }

            @Override
            public int getLanguageInfosCount() {
                return ((CCJoinVideoInfo) this.instance).getLanguageInfosCount();
            }

            @Override
            public CCVideoTranscriptionLanguageInfo getLanguageInfos(int i) {
                return ((CCJoinVideoInfo) this.instance).getLanguageInfos(i);
            }

            public Builder setLanguageInfos(int i, CCVideoTranscriptionLanguageInfo info) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setLanguageInfos(i, info);
                return this;
            }

            public Builder setLanguageInfos(int i, CCVideoTranscriptionLanguageInfo.Builder builder) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setLanguageInfos(i, builder.build());
                return this;
            }

            public Builder addLanguageInfos(CCVideoTranscriptionLanguageInfo info) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).addLanguageInfos(info);
                return this;
            }

            public Builder addLanguageInfos(int i, CCVideoTranscriptionLanguageInfo info) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).addLanguageInfos(i, info);
                return this;
            }

            public Builder addLanguageInfos(CCVideoTranscriptionLanguageInfo.Builder builder) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).addLanguageInfos(builder.build());
                return this;
            }

            public Builder addLanguageInfos(int i, CCVideoTranscriptionLanguageInfo.Builder builder) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).addLanguageInfos(i, builder.build());
                return this;
            }

            public Builder addAllLanguageInfos(Iterable<? extends CCVideoTranscriptionLanguageInfo> iterable) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).addAllLanguageInfos(iterable);
                return this;
            }

            public Builder clearLanguageInfos() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearLanguageInfos();
                return this;
            }

            public Builder removeLanguageInfos(int i) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).removeLanguageInfos(i);
                return this;
            }

            @Override
            public boolean hasIsEnableRejoinLink() {
                return ((CCJoinVideoInfo) this.instance).hasIsEnableRejoinLink();
            }

            @Override
            public boolean getIsEnableRejoinLink() {
                return ((CCJoinVideoInfo) this.instance).getIsEnableRejoinLink();
            }

            public Builder setIsEnableRejoinLink(boolean value) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setIsEnableRejoinLink(value);
                return this;
            }

            public Builder clearIsEnableRejoinLink() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearIsEnableRejoinLink();
                return this;
            }

            @Override
            public boolean hasRejoinLinkDomain() {
                return ((CCJoinVideoInfo) this.instance).hasRejoinLinkDomain();
            }

            @Override
            public String getRejoinLinkDomain() {
                return ((CCJoinVideoInfo) this.instance).getRejoinLinkDomain();
            }

            @Override
            public ByteString getRejoinLinkDomainBytes() {
                return ((CCJoinVideoInfo) this.instance).getRejoinLinkDomainBytes();
            }

            public Builder setRejoinLinkDomain(String str) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setRejoinLinkDomain(str);
                return this;
            }

            public Builder setRejoinLinkDomainBytes(ByteString byteString) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setRejoinLinkDomainBytes(byteString);
                return this;
            }

            public Builder clearRejoinLinkDomain() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearRejoinLinkDomain();
                return this;
            }

            @Override
            public boolean hasRejoinLinkLimitTime() {
                return ((CCJoinVideoInfo) this.instance).hasRejoinLinkLimitTime();
            }

            @Override
            public int getRejoinLinkLimitTime() {
                return ((CCJoinVideoInfo) this.instance).getRejoinLinkLimitTime();
            }

            public Builder setRejoinLinkLimitTime(int i) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setRejoinLinkLimitTime(i);
                return this;
            }

            public Builder clearRejoinLinkLimitTime() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearRejoinLinkLimitTime();
                return this;
            }

            @Override
            public boolean hasIsEnableAutoCaptions() {
                return ((CCJoinVideoInfo) this.instance).hasIsEnableAutoCaptions();
            }

            @Override
            public boolean getIsEnableAutoCaptions() {
                return ((CCJoinVideoInfo) this.instance).getIsEnableAutoCaptions();
            }

            public Builder setIsEnableAutoCaptions(boolean value) {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).setIsEnableAutoCaptions(value);
                return this;
            }

            public Builder clearIsEnableAutoCaptions() {
                copyOnWrite();
                ((CCJoinVideoInfo) this.instance).clearIsEnableAutoCaptions();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0001\u0001\r\r\u0000\u0001\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1007\u0004\u0006\u1007\u0005\u0007\u1009\u0006\b\u1007\u0007\t\u001b\n\u1007\b\u000b\u1208\t\f\u1004\n\r\u1007\u000b", new Object[]{"bitField0_", "sessionName_", "sessionTNumber_", "sessionAgentName_", "disclaimerContent_", "isCustomerMirrorVideoEnabled_", "isTransfer_", "recordingPolicy_", "isEnableFullTranscription_", "languageInfos_", CCVideoTranscriptionLanguageInfo.class, "isEnableRejoinLink_", "rejoinLinkDomain_", "rejoinLinkLimitTime_", "isEnableAutoCaptions_"});
                case 3:
                    return new CCJoinVideoInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCJoinVideoInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCJoinVideoInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
