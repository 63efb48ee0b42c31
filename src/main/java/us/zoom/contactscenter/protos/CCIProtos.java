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
import java.util.Objects;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.AbstractMessageLite;



public final class CCIProtos {
  private CCIProtos() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static final class CCJoinVideoInfo extends
      GeneratedMessageLite<
          CCJoinVideoInfo, CCJoinVideoInfo.Builder> implements
      CCJoinVideoInfoOrBuilder {
    private CCJoinVideoInfo() {
      sessionName_ = "";
      sessionTNumber_ = "";
      sessionAgentName_ = "";
      disclaimerContent_ = "";
      languageInfos_ = emptyProtobufList();
      rejoinLinkDomain_ = "";
    }
    private int bitField0_;
    public static final int SESSION_NAME_FIELD_NUMBER = 1;
    private String sessionName_;
    /**
     * @param value The sessionName to set.
     */
    private void setSessionName(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      sessionName_ = value;
    }
    private void clearSessionName() {
      bitField0_ = (bitField0_ & ~0x00000001);
      sessionName_ = getDefaultInstance().getSessionName();
    }
    /**
     * @param value The bytes for sessionName to set.
     */
    private void setSessionNameBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      sessionName_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int SESSION_T_NUMBER_FIELD_NUMBER = 2;
    private String sessionTNumber_;
    /**
     * @param value The sessionTNumber to set.
     */
    private void setSessionTNumber(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      sessionTNumber_ = value;
    }
    private void clearSessionTNumber() {
      bitField0_ = (bitField0_ & ~0x00000002);
      sessionTNumber_ = getDefaultInstance().getSessionTNumber();
    }
    /**
     * @param value The bytes for sessionTNumber to set.
     */
    private void setSessionTNumberBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      sessionTNumber_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int SESSION_AGENT_NAME_FIELD_NUMBER = 3;
    private String sessionAgentName_;
    /**
     * @param value The sessionAgentName to set.
     */
    private void setSessionAgentName(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      sessionAgentName_ = value;
    }
    private void clearSessionAgentName() {
      bitField0_ = (bitField0_ & ~0x00000004);
      sessionAgentName_ = getDefaultInstance().getSessionAgentName();
    }
    /**
     * @param value The bytes for sessionAgentName to set.
     */
    private void setSessionAgentNameBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      sessionAgentName_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int DISCLAIMER_CONTENT_FIELD_NUMBER = 4;
    private String disclaimerContent_;
    /**
     * @param value The disclaimerContent to set.
     */
    private void setDisclaimerContent(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      disclaimerContent_ = value;
    }
    private void clearDisclaimerContent() {
      bitField0_ = (bitField0_ & ~0x00000008);
      disclaimerContent_ = getDefaultInstance().getDisclaimerContent();
    }
    /**
     * @param value The bytes for disclaimerContent to set.
     */
    private void setDisclaimerContentBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      disclaimerContent_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int IS_CUSTOMER_MIRROR_VIDEO_ENABLED_FIELD_NUMBER = 5;
    private boolean isCustomerMirrorVideoEnabled_;
    /**
     * @param value The isCustomerMirrorVideoEnabled to set.
     */
    private void setIsCustomerMirrorVideoEnabled(boolean value) {
      bitField0_ |= 0x00000010;
      isCustomerMirrorVideoEnabled_ = value;
    }
    private void clearIsCustomerMirrorVideoEnabled() {
      bitField0_ = (bitField0_ & ~0x00000010);
      isCustomerMirrorVideoEnabled_ = false;
    }

    public static final int IS_TRANSFER_FIELD_NUMBER = 6;
    private boolean isTransfer_;
    /**
     * @param value The isTransfer to set.
     */
    private void setIsTransfer(boolean value) {
      bitField0_ |= 0x00000020;
      isTransfer_ = value;
    }
    private void clearIsTransfer() {
      bitField0_ = (bitField0_ & ~0x00000020);
      isTransfer_ = false;
    }

    public static final int RECORDING_POLICY_FIELD_NUMBER = 7;
    private CCVideoRecordingPolicy recordingPolicy_;
    /**
     * @param value The recordingPolicy to set.
     */
    private void setRecordingPolicy(CCVideoRecordingPolicy value) {
      Objects.requireNonNull(value);
      recordingPolicy_ = value;
      bitField0_ |= 0x00000040;
    }
    private void clearRecordingPolicy() {
      recordingPolicy_ = null;
      bitField0_ = (bitField0_ & ~0x00000040);
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeRecordingPolicy(CCVideoRecordingPolicy value) {
      Objects.requireNonNull(value);
      CCVideoRecordingPolicy currentValue = recordingPolicy_;
      if (currentValue != null && currentValue != CCVideoRecordingPolicy.getDefaultInstance()) {
        currentValue =
            CCVideoRecordingPolicy.newBuilder(currentValue).mergeFrom(value).buildPartial();
      } else {
        currentValue = value;
      }
      recordingPolicy_ = currentValue;
      bitField0_ |= 0x00000040;
    }

    public static final int IS_ENABLE_FULL_TRANSCRIPTION_FIELD_NUMBER = 8;
    private boolean isEnableFullTranscription_;
    /**
     * @param value The isEnableFullTranscription to set.
     */
    private void setIsEnableFullTranscription(boolean value) {
      bitField0_ |= 0x00000080;
      isEnableFullTranscription_ = value;
    }
    private void clearIsEnableFullTranscription() {
      bitField0_ = (bitField0_ & ~0x00000080);
      isEnableFullTranscription_ = false;
    }

    public static final int LANGUAGE_INFOS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<CCVideoTranscriptionLanguageInfo> languageInfos_;
    private void ensureLanguageInfosIsMutable() {
      Internal.ProtobufList<CCVideoTranscriptionLanguageInfo> tmp = languageInfos_;
      if (!tmp.isModifiable()) {
        languageInfos_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setLanguageInfos(
        int index, CCVideoTranscriptionLanguageInfo value) {
      Objects.requireNonNull(value);
      ensureLanguageInfosIsMutable();
      languageInfos_.set(index, value);
    }
    private void addLanguageInfos(CCVideoTranscriptionLanguageInfo value) {
      Objects.requireNonNull(value);
      ensureLanguageInfosIsMutable();
      languageInfos_.add(value);
    }
    private void addAllLanguageInfos(
        Iterable<? extends CCVideoTranscriptionLanguageInfo> values) {
      ensureLanguageInfosIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, languageInfos_);
    }
    private void clearLanguageInfos() {
      languageInfos_ = emptyProtobufList();
    }
    private void removeLanguageInfos(int index) {
      ensureLanguageInfosIsMutable();
      languageInfos_.remove(index);
    }

    public static final int IS_ENABLE_REJOIN_LINK_FIELD_NUMBER = 10;
    private boolean isEnableRejoinLink_;
    /**
     * @param value The isEnableRejoinLink to set.
     */
    private void setIsEnableRejoinLink(boolean value) {
      bitField0_ |= 0x00000100;
      isEnableRejoinLink_ = value;
    }
    private void clearIsEnableRejoinLink() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isEnableRejoinLink_ = false;
    }

    public static final int REJOIN_LINK_DOMAIN_FIELD_NUMBER = 11;
    private String rejoinLinkDomain_;
    /**
     * @param value The rejoinLinkDomain to set.
     */
    private void setRejoinLinkDomain(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000200;
      rejoinLinkDomain_ = value;
    }
    private void clearRejoinLinkDomain() {
      bitField0_ = (bitField0_ & ~0x00000200);
      rejoinLinkDomain_ = getDefaultInstance().getRejoinLinkDomain();
    }
    /**
     * @param value The bytes for rejoinLinkDomain to set.
     */
    private void setRejoinLinkDomainBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      rejoinLinkDomain_ = value.toStringUtf8();
      bitField0_ |= 0x00000200;
    }

    public static final int REJOIN_LINK_LIMIT_TIME_FIELD_NUMBER = 12;
    private int rejoinLinkLimitTime_;
    /**
     * @param value The rejoinLinkLimitTime to set.
     */
    private void setRejoinLinkLimitTime(int value) {
      bitField0_ |= 0x00000400;
      rejoinLinkLimitTime_ = value;
    }
    private void clearRejoinLinkLimitTime() {
      bitField0_ = (bitField0_ & ~0x00000400);
      rejoinLinkLimitTime_ = 0;
    }

    public static final int IS_ENABLE_AUTO_CAPTIONS_FIELD_NUMBER = 13;
    private boolean isEnableAutoCaptions_;
    /**
     * @param value The isEnableAutoCaptions to set.
     */
    private void setIsEnableAutoCaptions(boolean value) {
      bitField0_ |= 0x00000800;
      isEnableAutoCaptions_ = value;
    }
    private void clearIsEnableAutoCaptions() {
      bitField0_ = (bitField0_ & ~0x00000800);
      isEnableAutoCaptions_ = false;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static CCJoinVideoInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CCJoinVideoInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private static final CCJoinVideoInfo DEFAULT_INSTANCE = new CCJoinVideoInfo();
    static {
      GeneratedMessageLite.registerDefaultInstance(
        CCJoinVideoInfo.class, DEFAULT_INSTANCE);
    }

    public static CCJoinVideoInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CCJoinVideoInfo> PARSER;

    public static Parser<CCJoinVideoInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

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

  public interface CCVideoTranscriptionLanguageInfoOrBuilder extends
      MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    /**
     * @return Whether the languageId field is set.
     */
    boolean hasLanguageId();
    /**
     * @return The languageId.
     */
    String getLanguageId();
    /**
     * @return The bytes for languageId.
     */
    ByteString
        getLanguageIdBytes();

    /**
     * @return Whether the languageName field is set.
     */
    boolean hasLanguageName();
    /**
     * @return The languageName.
     */
    String getLanguageName();
    /**
     * @return The bytes for languageName.
     */
    ByteString
        getLanguageNameBytes();

    /**
     * @return Whether the languageKey field is set.
     */
    boolean hasLanguageKey();
    /**
     * @return The languageKey.
     */
    int getLanguageKey();

    @Override
    boolean isInitialized();

}
  public static final class CCVideoTranscriptionLanguageInfo extends
      GeneratedMessageLite<
          CCVideoTranscriptionLanguageInfo, CCVideoTranscriptionLanguageInfo.Builder> implements
      CCVideoTranscriptionLanguageInfoOrBuilder {
    private CCVideoTranscriptionLanguageInfo() {
      languageId_ = "";
      languageName_ = "";
    }
    private int bitField0_;
    public static final int LANGUAGE_ID_FIELD_NUMBER = 1;
    private String languageId_;
    /**
     * @return Whether the languageId field is set.
     */
    @Override
    public boolean hasLanguageId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The languageId.
     */
    @Override
    public String getLanguageId() {
      return languageId_;
    }
    /**
     * @return The bytes for languageId.
     */
    @Override
    public ByteString
        getLanguageIdBytes() {
      return ByteString.copyFromUtf8(languageId_);
    }
    /**
     * @param value The languageId to set.
     */
    private void setLanguageId(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      languageId_ = value;
    }
    private void clearLanguageId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      languageId_ = getDefaultInstance().getLanguageId();
    }
    /**
     * @param value The bytes for languageId to set.
     */
    private void setLanguageIdBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      languageId_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int LANGUAGE_NAME_FIELD_NUMBER = 2;
    private String languageName_;
    /**
     * @return Whether the languageName field is set.
     */
    @Override
    public boolean hasLanguageName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The languageName.
     */
    @Override
    public String getLanguageName() {
      return languageName_;
    }
    /**
     * @return The bytes for languageName.
     */
    @Override
    public ByteString
        getLanguageNameBytes() {
      return ByteString.copyFromUtf8(languageName_);
    }
    /**
     * @param value The languageName to set.
     */
    private void setLanguageName(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      languageName_ = value;
    }
    private void clearLanguageName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      languageName_ = getDefaultInstance().getLanguageName();
    }
    /**
     * @param value The bytes for languageName to set.
     */
    private void setLanguageNameBytes(
        ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      languageName_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int LANGUAGE_KEY_FIELD_NUMBER = 3;
    private int languageKey_;
    /**
     * @return Whether the languageKey field is set.
     */
    @Override
    public boolean hasLanguageKey() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The languageKey.
     */
    @Override
    public int getLanguageKey() {
      return languageKey_;
    }
    /**
     * @param value The languageKey to set.
     */
    private void setLanguageKey(int value) {
      bitField0_ |= 0x00000004;
      languageKey_ = value;
    }
    private void clearLanguageKey() {
      bitField0_ = (bitField0_ & ~0x00000004);
      languageKey_ = 0;
    }

    public static CCVideoTranscriptionLanguageInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoTranscriptionLanguageInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CCVideoTranscriptionLanguageInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoTranscriptionLanguageInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CCVideoTranscriptionLanguageInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          CCVideoTranscriptionLanguageInfo, Builder> implements
        CCVideoTranscriptionLanguageInfoOrBuilder {
      // Construct using us.zoom.contactscenter.protos.CCIProtos.CCVideoTranscriptionLanguageInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);

      }


      /**
       * @return Whether the languageId field is set.
       */
      @Override
      public boolean hasLanguageId() {
        return instance.hasLanguageId();
      }
      /**
       * @return The languageId.
       */
      @Override
      public String getLanguageId() {
        return instance.getLanguageId();
      }
      /**
       * @return The bytes for languageId.
       */
      @Override
      public ByteString
          getLanguageIdBytes() {
        return instance.getLanguageIdBytes();
      }
      /**
       * @param value The languageId to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageId(
          String value) {
        copyOnWrite();
        instance.setLanguageId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLanguageId() {
        copyOnWrite();
        instance.clearLanguageId();
        return this;
      }
      /**
       * @param value The bytes for languageId to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageIdBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLanguageIdBytes(value);
        return this;
      }

      /**
       * @return Whether the languageName field is set.
       */
      @Override
      public boolean hasLanguageName() {
        return instance.hasLanguageName();
      }
      /**
       * @return The languageName.
       */
      @Override
      public String getLanguageName() {
        return instance.getLanguageName();
      }
      /**
       * @return The bytes for languageName.
       */
      @Override
      public ByteString
          getLanguageNameBytes() {
        return instance.getLanguageNameBytes();
      }
      /**
       * @param value The languageName to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageName(
          String value) {
        copyOnWrite();
        instance.setLanguageName(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLanguageName() {
        copyOnWrite();
        instance.clearLanguageName();
        return this;
      }
      /**
       * @param value The bytes for languageName to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLanguageNameBytes(value);
        return this;
      }

      /**
       * @return Whether the languageKey field is set.
       */
      @Override
      public boolean hasLanguageKey() {
        return instance.hasLanguageKey();
      }
      /**
       * @return The languageKey.
       */
      @Override
      public int getLanguageKey() {
        return instance.getLanguageKey();
      }
      /**
       * @param value The languageKey to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageKey(int value) {
        copyOnWrite();
        instance.setLanguageKey(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearLanguageKey() {
        copyOnWrite();
        instance.clearLanguageKey();
        return this;
      }
    }

    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Cases follow the declaration order of MethodToInvoke.
      switch (method.ordinal()) {
        case 0:
          return (byte) 1;
        case 1:
          return null;
        case 2: {
          Object[] objects = {"bitField0_", "languageId_", "languageName_", "languageKey_"};
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
              "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1004\u0002",
              objects);
        }
        case 3:
          return new CCVideoTranscriptionLanguageInfo();
        case 4:
          return new Builder();
        case 5:
          return DEFAULT_INSTANCE;
        case 6: {
          Parser<CCVideoTranscriptionLanguageInfo> parser = PARSER;
          if (parser == null) {
            synchronized (CCVideoTranscriptionLanguageInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static final CCVideoTranscriptionLanguageInfo DEFAULT_INSTANCE =
        new CCVideoTranscriptionLanguageInfo();
    static {
      GeneratedMessageLite.registerDefaultInstance(
        CCVideoTranscriptionLanguageInfo.class, DEFAULT_INSTANCE);
    }

    public static CCVideoTranscriptionLanguageInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CCVideoTranscriptionLanguageInfo> PARSER;

    public static Parser<CCVideoTranscriptionLanguageInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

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

  public static final class CCVideoAdhocRecordingPolicy extends
      com.google.protobuf.GeneratedMessageLite<
          CCVideoAdhocRecordingPolicy, CCVideoAdhocRecordingPolicy.Builder> implements
      CCVideoAdhocRecordingPolicyOrBuilder {
    private CCVideoAdhocRecordingPolicy() {
    }
    private int bitField0_;
    public static final int BASE_RECORDING_POLICY_FIELD_NUMBER = 1;
    private CCBaseVideoRecordingPolicy baseRecordingPolicy_;
    public boolean hasBaseRecordingPolicy() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public CCBaseVideoRecordingPolicy getBaseRecordingPolicy() {
      return baseRecordingPolicy_ == null ? CCBaseVideoRecordingPolicy.getDefaultInstance() : baseRecordingPolicy_;
    }
    private void setBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
      value.getClass();
  baseRecordingPolicy_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
      value.getClass();
  if (baseRecordingPolicy_ != null &&
          baseRecordingPolicy_ != CCBaseVideoRecordingPolicy.getDefaultInstance()) {
        baseRecordingPolicy_ =
          CCBaseVideoRecordingPolicy.newBuilder(baseRecordingPolicy_).mergeFrom(value).buildPartial();
      } else {
        baseRecordingPolicy_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearBaseRecordingPolicy() {  baseRecordingPolicy_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int IS_ENABLE_ADHOC_RECORDING_FIELD_NUMBER = 2;
    private boolean isEnableAdhocRecording_;
    public boolean hasIsEnableAdhocRecording() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public boolean getIsEnableAdhocRecording() {
      return isEnableAdhocRecording_;
    }
    private void setIsEnableAdhocRecording(boolean value) {
      bitField0_ |= 0x00000002;
      isEnableAdhocRecording_ = value;
    }
    private void clearIsEnableAdhocRecording() {
      bitField0_ = (bitField0_ & ~0x00000002);
      isEnableAdhocRecording_ = false;
    }

    public static CCVideoAdhocRecordingPolicy parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoAdhocRecordingPolicy parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite
          .parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CCVideoAdhocRecordingPolicy parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite
          .parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoAdhocRecordingPolicy parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CCVideoAdhocRecordingPolicy prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            CCVideoAdhocRecordingPolicy, Builder> implements
        CCVideoAdhocRecordingPolicyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasBaseRecordingPolicy() {
        return instance.hasBaseRecordingPolicy();
      }
      public CCBaseVideoRecordingPolicy getBaseRecordingPolicy() {
        return instance.getBaseRecordingPolicy();
      }
      public Builder setBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
        copyOnWrite();
        instance.setBaseRecordingPolicy(value);
        return this;
        }
      public Builder setBaseRecordingPolicy(
          CCBaseVideoRecordingPolicy.Builder builderForValue) {
        copyOnWrite();
        instance.setBaseRecordingPolicy(builderForValue.build());
        return this;
      }
      public Builder mergeBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
        copyOnWrite();
        instance.mergeBaseRecordingPolicy(value);
        return this;
      }
      public Builder clearBaseRecordingPolicy() {
        copyOnWrite();
        instance.clearBaseRecordingPolicy();
        return this;
      }

      public boolean hasIsEnableAdhocRecording() {
        return instance.hasIsEnableAdhocRecording();
      }
      public boolean getIsEnableAdhocRecording() {
        return instance.getIsEnableAdhocRecording();
      }
      public Builder setIsEnableAdhocRecording(boolean value) {
        copyOnWrite();
        instance.setIsEnableAdhocRecording(value);
        return this;
      }
      public Builder clearIsEnableAdhocRecording() {
        copyOnWrite();
        instance.clearIsEnableAdhocRecording();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CCVideoAdhocRecordingPolicy();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names and encoded schema for the lite runtime.
            Object[] objects = new Object[] {
              "bitField0_",
              "baseRecordingPolicy_",
              "isEnableAdhocRecording_",
            };
            String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000" +
                "\u0002\u1007\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CCVideoAdhocRecordingPolicy> parser = PARSER;
          if (parser == null) {
            synchronized (CCVideoAdhocRecordingPolicy.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CCVideoAdhocRecordingPolicy>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final CCVideoAdhocRecordingPolicy DEFAULT_INSTANCE;
    static {
      CCVideoAdhocRecordingPolicy defaultInstance = new CCVideoAdhocRecordingPolicy();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          CCVideoAdhocRecordingPolicy.class, defaultInstance);
    }

    public static CCVideoAdhocRecordingPolicy getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CCVideoAdhocRecordingPolicy> PARSER;

    public static Parser<CCVideoAdhocRecordingPolicy> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface CCVideoAdhocRecordingPolicyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasBaseRecordingPolicy();
    CCBaseVideoRecordingPolicy getBaseRecordingPolicy();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasIsEnableAdhocRecording();
    boolean getIsEnableAdhocRecording();

    @Override
    boolean isInitialized();
  }

  public static final class CCVideoAutoRecordingPolicy extends
      com.google.protobuf.GeneratedMessageLite<
          CCVideoAutoRecordingPolicy, CCVideoAutoRecordingPolicy.Builder> implements
      CCVideoAutoRecordingPolicyOrBuilder {
    private CCVideoAutoRecordingPolicy() {
    }
    private int bitField0_;
    public static final int BASE_RECORDING_POLICY_FIELD_NUMBER = 1;
    private CCBaseVideoRecordingPolicy baseRecordingPolicy_;
    public boolean hasBaseRecordingPolicy() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    public CCBaseVideoRecordingPolicy getBaseRecordingPolicy() {
      return baseRecordingPolicy_ == null ? CCBaseVideoRecordingPolicy.getDefaultInstance() : baseRecordingPolicy_;
    }
    private void setBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
      value.getClass();
  baseRecordingPolicy_ = value;
      bitField0_ |= 0x00000001;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
      value.getClass();
  if (baseRecordingPolicy_ != null &&
          baseRecordingPolicy_ != CCBaseVideoRecordingPolicy.getDefaultInstance()) {
        baseRecordingPolicy_ =
          CCBaseVideoRecordingPolicy.newBuilder(baseRecordingPolicy_).mergeFrom(value).buildPartial();
      } else {
        baseRecordingPolicy_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearBaseRecordingPolicy() {  baseRecordingPolicy_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int IS_ENABLE_AUTO_RECORDING_FIELD_NUMBER = 2;
    private boolean isEnableAutoRecording_;
    public boolean hasIsEnableAutoRecording() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    public boolean getIsEnableAutoRecording() {
      return isEnableAutoRecording_;
    }
    private void setIsEnableAutoRecording(boolean value) {
      bitField0_ |= 0x00000002;
      isEnableAutoRecording_ = value;
    }
    private void clearIsEnableAutoRecording() {
      bitField0_ = (bitField0_ & ~0x00000002);
      isEnableAutoRecording_ = false;
    }

    public static final int IS_ENABLE_AUTO_RECORDING_STOP_FIELD_NUMBER = 3;
    private boolean isEnableAutoRecordingStop_;
    public boolean hasIsEnableAutoRecordingStop() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    public boolean getIsEnableAutoRecordingStop() {
      return isEnableAutoRecordingStop_;
    }
    private void setIsEnableAutoRecordingStop(boolean value) {
      bitField0_ |= 0x00000004;
      isEnableAutoRecordingStop_ = value;
    }
    private void clearIsEnableAutoRecordingStop() {
      bitField0_ = (bitField0_ & ~0x00000004);
      isEnableAutoRecordingStop_ = false;
    }

    public static CCVideoAutoRecordingPolicy parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoAutoRecordingPolicy parseDelimitedFrom(java.io.InputStream input)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite
          .parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CCVideoAutoRecordingPolicy parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite
          .parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static CCVideoAutoRecordingPolicy parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CCVideoAutoRecordingPolicy prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            CCVideoAutoRecordingPolicy, Builder> implements
        CCVideoAutoRecordingPolicyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public boolean hasBaseRecordingPolicy() {
        return instance.hasBaseRecordingPolicy();
      }
      public CCBaseVideoRecordingPolicy getBaseRecordingPolicy() {
        return instance.getBaseRecordingPolicy();
      }
      public Builder setBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
        copyOnWrite();
        instance.setBaseRecordingPolicy(value);
        return this;
        }
      public Builder setBaseRecordingPolicy(
          CCBaseVideoRecordingPolicy.Builder builderForValue) {
        copyOnWrite();
        instance.setBaseRecordingPolicy(builderForValue.build());
        return this;
      }
      public Builder mergeBaseRecordingPolicy(CCBaseVideoRecordingPolicy value) {
        copyOnWrite();
        instance.mergeBaseRecordingPolicy(value);
        return this;
      }
      public Builder clearBaseRecordingPolicy() {
        copyOnWrite();
        instance.clearBaseRecordingPolicy();
        return this;
      }

      public boolean hasIsEnableAutoRecording() {
        return instance.hasIsEnableAutoRecording();
      }
      public boolean getIsEnableAutoRecording() {
        return instance.getIsEnableAutoRecording();
      }
      public Builder setIsEnableAutoRecording(boolean value) {
        copyOnWrite();
        instance.setIsEnableAutoRecording(value);
        return this;
      }
      public Builder clearIsEnableAutoRecording() {
        copyOnWrite();
        instance.clearIsEnableAutoRecording();
        return this;
      }

      public boolean hasIsEnableAutoRecordingStop() {
        return instance.hasIsEnableAutoRecordingStop();
      }
      public boolean getIsEnableAutoRecordingStop() {
        return instance.getIsEnableAutoRecordingStop();
      }
      public Builder setIsEnableAutoRecordingStop(boolean value) {
        copyOnWrite();
        instance.setIsEnableAutoRecordingStop(value);
        return this;
      }
      public Builder clearIsEnableAutoRecordingStop() {
        copyOnWrite();
        instance.clearIsEnableAutoRecordingStop();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CCVideoAutoRecordingPolicy();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names and encoded schema for the lite runtime.
            Object[] objects = new Object[] {
              "bitField0_",
              "baseRecordingPolicy_",
              "isEnableAutoRecording_",
              "isEnableAutoRecordingStop_",
            };
            String info =
                "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000" +
                "\u0002\u1007\u0001\u0003\u1007\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CCVideoAutoRecordingPolicy> parser = PARSER;
          if (parser == null) {
            synchronized (CCVideoAutoRecordingPolicy.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CCVideoAutoRecordingPolicy>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final CCVideoAutoRecordingPolicy DEFAULT_INSTANCE;
    static {
      CCVideoAutoRecordingPolicy defaultInstance = new CCVideoAutoRecordingPolicy();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          CCVideoAutoRecordingPolicy.class, defaultInstance);
    }

    public static CCVideoAutoRecordingPolicy getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CCVideoAutoRecordingPolicy> PARSER;

    public static Parser<CCVideoAutoRecordingPolicy> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface CCVideoAutoRecordingPolicyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasBaseRecordingPolicy();
    CCBaseVideoRecordingPolicy getBaseRecordingPolicy();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean hasIsEnableAutoRecording();
    boolean getIsEnableAutoRecording();

    boolean hasIsEnableAutoRecordingStop();
    boolean getIsEnableAutoRecordingStop();

    @Override
    boolean isInitialized();
  }

    /**
     * Protobuf type {@code CCVideoRecordingPolicy}
     */
    public interface CCVideoRecordingPolicyOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>bool is_enable_video_recording = 1;</code>
         * @return Whether the isEnableVideoRecording field is set.
         */
        boolean hasIsEnableVideoRecording();
        /**
         * <code>bool is_enable_video_recording = 1;</code>
         * @return The isEnableVideoRecording.
         */
        boolean getIsEnableVideoRecording();

        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         * @return Whether the autoRecordingPolicy field is set.
         */
        boolean hasAutoRecordingPolicy();
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         * @return The autoRecordingPolicy.
         */
        CCVideoAutoRecordingPolicy getAutoRecordingPolicy();

        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         * @return Whether the adhocRecordingPolicy field is set.
         */
        boolean hasAdhocRecordingPolicy();
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         * @return The adhocRecordingPolicy.
         */
        CCVideoAdhocRecordingPolicy getAdhocRecordingPolicy();

        @java.lang.Override
        MessageLite getDefaultInstanceForType();

        @java.lang.Override
        boolean isInitialized();
    }
    /**
     * Protobuf type {@code CCVideoRecordingPolicy}
     */
    public  static final class CCVideoRecordingPolicy extends
            com.google.protobuf.GeneratedMessageLite<
                    CCVideoRecordingPolicy, CCVideoRecordingPolicy.Builder> implements
            CCVideoRecordingPolicyOrBuilder {
        private CCVideoRecordingPolicy() {
        }
        private int bitField0_;
        public static final int IS_ENABLE_VIDEO_RECORDING_FIELD_NUMBER = 1;
        private boolean isEnableVideoRecording_;
        /**
         * <code>bool is_enable_video_recording = 1;</code>
         * @return Whether the isEnableVideoRecording field is set.
         */
        @java.lang.Override
        public boolean hasIsEnableVideoRecording() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>bool is_enable_video_recording = 1;</code>
         * @return The isEnableVideoRecording.
         */
        @java.lang.Override
        public boolean getIsEnableVideoRecording() {
            return isEnableVideoRecording_;
        }
        /**
         * <code>bool is_enable_video_recording = 1;</code>
         * @param value The isEnableVideoRecording to set.
         */
        private void setIsEnableVideoRecording(boolean value) {
            bitField0_ |= 0x00000001;
            isEnableVideoRecording_ = value;
        }
        /**
         * <code>bool is_enable_video_recording = 1;</code>
         */
        private void clearIsEnableVideoRecording() {
            bitField0_ = (bitField0_ & ~0x00000001);
            isEnableVideoRecording_ = false;
        }

        public static final int AUTO_RECORDING_POLICY_FIELD_NUMBER = 2;
        private CCVideoAutoRecordingPolicy autoRecordingPolicy_;
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         * @return Whether the autoRecordingPolicy field is set.
         */
        @java.lang.Override
        public boolean hasAutoRecordingPolicy() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         * @return The autoRecordingPolicy.
         */
        @java.lang.Override
        public CCVideoAutoRecordingPolicy getAutoRecordingPolicy() {
            return autoRecordingPolicy_ == null ? CCVideoAutoRecordingPolicy.getDefaultInstance() : autoRecordingPolicy_;
        }
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         */
        private void setAutoRecordingPolicy(CCVideoAutoRecordingPolicy value) {
            Objects.requireNonNull(value);
            autoRecordingPolicy_ = value;
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeAutoRecordingPolicy(CCVideoAutoRecordingPolicy value) {
            Objects.requireNonNull(value);
            if (autoRecordingPolicy_ != null &&
                    autoRecordingPolicy_ != CCVideoAutoRecordingPolicy.getDefaultInstance()) {
                autoRecordingPolicy_ =
                        CCVideoAutoRecordingPolicy.newBuilder(autoRecordingPolicy_).mergeFrom(value).buildPartial();
            } else {
                autoRecordingPolicy_ = value;
            }
            bitField0_ |= 0x00000002;
        }
        /**
         * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
         */
        private void clearAutoRecordingPolicy() {  autoRecordingPolicy_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        public static final int ADHOC_RECORDING_POLICY_FIELD_NUMBER = 3;
        private CCVideoAdhocRecordingPolicy adhocRecordingPolicy_;
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         * @return Whether the adhocRecordingPolicy field is set.
         */
        @java.lang.Override
        public boolean hasAdhocRecordingPolicy() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         * @return The adhocRecordingPolicy.
         */
        @java.lang.Override
        public CCVideoAdhocRecordingPolicy getAdhocRecordingPolicy() {
            return adhocRecordingPolicy_ == null ? CCVideoAdhocRecordingPolicy.getDefaultInstance() : adhocRecordingPolicy_;
        }
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         */
        private void setAdhocRecordingPolicy(CCVideoAdhocRecordingPolicy value) {
            Objects.requireNonNull(value);
            adhocRecordingPolicy_ = value;
            bitField0_ |= 0x00000004;
        }
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeAdhocRecordingPolicy(CCVideoAdhocRecordingPolicy value) {
            Objects.requireNonNull(value);
            if (adhocRecordingPolicy_ != null &&
                    adhocRecordingPolicy_ != CCVideoAdhocRecordingPolicy.getDefaultInstance()) {
                adhocRecordingPolicy_ =
                        CCVideoAdhocRecordingPolicy.newBuilder(adhocRecordingPolicy_).mergeFrom(value).buildPartial();
            } else {
                adhocRecordingPolicy_ = value;
            }
            bitField0_ |= 0x00000004;
        }
        /**
         * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
         */
        private void clearAdhocRecordingPolicy() {  adhocRecordingPolicy_ = null;
            bitField0_ = (bitField0_ & ~0x00000004);
        }

        public static CCVideoRecordingPolicy parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static CCVideoRecordingPolicy parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCVideoRecordingPolicy parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static CCVideoRecordingPolicy parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCVideoRecordingPolicy parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static CCVideoRecordingPolicy parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CCVideoRecordingPolicy parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CCVideoRecordingPolicy parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCVideoRecordingPolicy parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CCVideoRecordingPolicy parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CCVideoRecordingPolicy parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CCVideoRecordingPolicy parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CCVideoRecordingPolicy prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }
        /**
         * Protobuf type {@code CCVideoRecordingPolicy}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.
                        Builder<CCVideoRecordingPolicy, Builder> implements
                CCVideoRecordingPolicyOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>bool is_enable_video_recording = 1;</code>
             * @return Whether the isEnableVideoRecording field is set.
             */
            @java.lang.Override
            public boolean hasIsEnableVideoRecording() {
                return instance.hasIsEnableVideoRecording();
            }
            /**
             * <code>bool is_enable_video_recording = 1;</code>
             * @return The isEnableVideoRecording.
             */
            @java.lang.Override
            public boolean getIsEnableVideoRecording() {
                return instance.getIsEnableVideoRecording();
            }
            /**
             * <code>bool is_enable_video_recording = 1;</code>
             * @param value The isEnableVideoRecording to set.
             * @return This builder for chaining.
             */
            public Builder setIsEnableVideoRecording(boolean value) {
                copyOnWrite();
                instance.setIsEnableVideoRecording(value);
                return this;
            }
            /**
             * <code>bool is_enable_video_recording = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearIsEnableVideoRecording() {
                copyOnWrite();
                instance.clearIsEnableVideoRecording();
                return this;
            }

            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             * @return Whether the autoRecordingPolicy field is set.
             */
            @java.lang.Override
            public boolean hasAutoRecordingPolicy() {
                return instance.hasAutoRecordingPolicy();
            }
            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             * @return The autoRecordingPolicy.
             */
            @java.lang.Override
            public CCVideoAutoRecordingPolicy getAutoRecordingPolicy() {
                return instance.getAutoRecordingPolicy();
            }
            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             * @param value The autoRecordingPolicy to set.
             * @return This builder for chaining.
             */
            public Builder setAutoRecordingPolicy(CCVideoAutoRecordingPolicy value) {
                copyOnWrite();
                instance.setAutoRecordingPolicy(value);
                return this;
            }
            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             */
            public Builder setAutoRecordingPolicy(
                    CCVideoAutoRecordingPolicy.Builder builderForValue) {
                copyOnWrite();
                instance.setAutoRecordingPolicy(builderForValue.build());
                return this;
            }
            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             * @param value The autoRecordingPolicy to merge.
             * @return This builder for chaining.
             */
            public Builder mergeAutoRecordingPolicy(CCVideoAutoRecordingPolicy value) {
                copyOnWrite();
                instance.mergeAutoRecordingPolicy(value);
                return this;
            }
            /**
             * <code>.CCVideoAutoRecordingPolicy auto_recording_policy = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAutoRecordingPolicy() {  copyOnWrite();
                instance.clearAutoRecordingPolicy();
                return this;
            }

            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             * @return Whether the adhocRecordingPolicy field is set.
             */
            @java.lang.Override
            public boolean hasAdhocRecordingPolicy() {
                return instance.hasAdhocRecordingPolicy();
            }
            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             * @return The adhocRecordingPolicy.
             */
            @java.lang.Override
            public CCVideoAdhocRecordingPolicy getAdhocRecordingPolicy() {
                return instance.getAdhocRecordingPolicy();
            }
            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             * @param value The adhocRecordingPolicy to set.
             * @return This builder for chaining.
             */
            public Builder setAdhocRecordingPolicy(CCVideoAdhocRecordingPolicy value) {
                copyOnWrite();
                instance.setAdhocRecordingPolicy(value);
                return this;
            }
            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             */
            public Builder setAdhocRecordingPolicy(
                    CCVideoAdhocRecordingPolicy.Builder builderForValue) {
                copyOnWrite();
                instance.setAdhocRecordingPolicy(builderForValue.build());
                return this;
            }
            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             * @param value The adhocRecordingPolicy to merge.
             * @return This builder for chaining.
             */
            public Builder mergeAdhocRecordingPolicy(CCVideoAdhocRecordingPolicy value) {
                copyOnWrite();
                instance.mergeAdhocRecordingPolicy(value);
                return this;
            }
            /**
             * <code>.CCVideoAdhocRecordingPolicy adhoc_recording_policy = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearAdhocRecordingPolicy() {  copyOnWrite();
                instance.clearAdhocRecordingPolicy();
                return this;
            }
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method.ordinal()) {
                case 3: { // new mutable instance
                    return new CCVideoRecordingPolicy();
                }
                case 4: { // new builder
                    return new Builder();
                }
                case 2: { // build message info
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "bitField0_",
                            "isEnableVideoRecording_",
                            "autoRecordingPolicy_",
                            "adhocRecordingPolicy_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1007" +
                                    "\u0000\u0002\u1009\u0001\u0003\u1009\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case 5: { // default instance
                    return DEFAULT_INSTANCE;
                }
                case 6: { // parser, created lazily
                    com.google.protobuf.Parser<CCVideoRecordingPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCVideoRecordingPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<CCVideoRecordingPolicy>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 0: { // memoized is-initialized
                    return (byte) 1;
                }
                case 1: { // set memoized is-initialized
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final CCVideoRecordingPolicy DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CCVideoRecordingPolicy();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    CCVideoRecordingPolicy.class, DEFAULT_INSTANCE);
        }

        public static CCVideoRecordingPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<CCVideoRecordingPolicy> PARSER;

        public static com.google.protobuf.Parser<CCVideoRecordingPolicy> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class CCTypingIndicatorInfo extends GeneratedMessageLite<CCTypingIndicatorInfo, CCTypingIndicatorInfo.Builder> implements CCTypingIndicatorInfoOrBuilder {
        private static final CCTypingIndicatorInfo DEFAULT_INSTANCE;
        public static final int FROM_USER_ID_FIELD_NUMBER = 1;
        private static volatile Parser<CCTypingIndicatorInfo> PARSER = null;
        public static final int SEND_TIME_FIELD_NUMBER = 2;
        public static final int TYPING_INDICATOR_INFO_FROM_TYPE_FIELD_NUMBER = 3;
        private int bitField0_;
        private long sendTime_;
        private int typingIndicatorInfoFromType_;
        private String fromUserId_ = "";

        private void clearFromUserId() {
            this.bitField0_ &= -2;
            this.fromUserId_ = getDefaultInstance().getFromUserId();
        }

        private void clearSendTime() {
            this.bitField0_ &= -3;
            this.sendTime_ = 0;
        }

        private void clearTypingIndicatorInfoFromType() {
            this.bitField0_ &= -5;
            this.typingIndicatorInfoFromType_ = 0;
        }

        public static CCTypingIndicatorInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static CCTypingIndicatorInfo parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }

        public static Parser<CCTypingIndicatorInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setFromUserId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.fromUserId_ = value;
        }

        private void setFromUserIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fromUserId_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void setSendTime(long value) {
            this.bitField0_ |= 2;
            this.sendTime_ = value;
        }

        private void setTypingIndicatorInfoFromType(int value) {
            this.bitField0_ |= 4;
            this.typingIndicatorInfoFromType_ = value;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1208\0\u0002\u1002\u0001\u0003\u1004\u0002", new Object[]{"bitField0_", "fromUserId_", "sendTime_", "typingIndicatorInfoFromType_"});
                case 3:
                    return new CCTypingIndicatorInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCTypingIndicatorInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCTypingIndicatorInfo.class) {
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

        @Override
        public String getFromUserId() {
            return this.fromUserId_;
        }

        @Override
        public ByteString getFromUserIdBytes() {
            return ByteString.copyFromUtf8(this.fromUserId_);
        }

        @Override
        public long getSendTime() {
            return this.sendTime_;
        }

        @Override
        public int getTypingIndicatorInfoFromType() {
            return this.typingIndicatorInfoFromType_;
        }

        @Override
        public boolean hasFromUserId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasSendTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasTypingIndicatorInfoFromType() {
            return (this.bitField0_ & 4) != 0;
        }

        private CCTypingIndicatorInfo() {
        }

        public static Builder newBuilder(CCTypingIndicatorInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CCTypingIndicatorInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCTypingIndicatorInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCTypingIndicatorInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCTypingIndicatorInfo parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCTypingIndicatorInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCTypingIndicatorInfo, Builder> implements CCTypingIndicatorInfoOrBuilder {
            private Builder() {
                super(CCTypingIndicatorInfo.DEFAULT_INSTANCE);
            }

            public Builder clearFromUserId() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearFromUserId();
                return this;
            }

            public Builder clearSendTime() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearSendTime();
                return this;
            }

            public Builder clearTypingIndicatorInfoFromType() {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).clearTypingIndicatorInfoFromType();
                return this;
            }

            @Override
            public String getFromUserId() {
                return this.instance.getFromUserId();
            }

            @Override
            public ByteString getFromUserIdBytes() {
                return this.instance.getFromUserIdBytes();
            }

            @Override
            public long getSendTime() {
                return this.instance.getSendTime();
            }

            @Override
            public int getTypingIndicatorInfoFromType() {
                return this.instance.getTypingIndicatorInfoFromType();
            }

            @Override
            public boolean hasFromUserId() {
                return this.instance.hasFromUserId();
            }

            @Override
            public boolean hasSendTime() {
                return this.instance.hasSendTime();
            }

            @Override
            public boolean hasTypingIndicatorInfoFromType() {
                return this.instance.hasTypingIndicatorInfoFromType();
            }

            public Builder setFromUserId(String value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setFromUserId(value);
                return this;
            }

            public Builder setFromUserIdBytes(ByteString value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setFromUserIdBytes(value);
                return this;
            }

            public Builder setSendTime(long value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setSendTime(value);
                return this;
            }

            public Builder setTypingIndicatorInfoFromType(int value) {
                copyOnWrite();
                ((CCTypingIndicatorInfo) this.instance).setTypingIndicatorInfoFromType(value);
                return this;
            }
        }

        static {
            CCTypingIndicatorInfo defaultInstance = new CCTypingIndicatorInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCTypingIndicatorInfo.class, defaultInstance);
        }
    }

    public interface CCTypingIndicatorInfoOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getFromUserId();

        ByteString getFromUserIdBytes();

        long getSendTime();

        int getTypingIndicatorInfoFromType();

        boolean hasFromUserId();

        boolean hasSendTime();

        boolean hasTypingIndicatorInfoFromType();

        @Override
        boolean isInitialized();
    }

  public  static final class CCUpgradeToVideoResultInfo extends
          GeneratedMessageLite<
                  CCUpgradeToVideoResultInfo, CCUpgradeToVideoResultInfo.Builder> implements
          CCUpgradeToVideoResultInfoOrBuilder {
    private CCUpgradeToVideoResultInfo() {
      roomId_ = "";
      engagementId_ = "";
      sessionId_ = "";
      enterId_ = "";
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method, Object arg0, Object arg1) {
      // cases are the ordinals of MethodToInvoke
      switch (method.ordinal()) {
        case 0: {
          return (byte) 1;
        }
        case 1: {
          return null;
        }
        case 3: {
          return new CCUpgradeToVideoResultInfo();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[]{
                    "bitField0_",
                    "roomId_",
                    "engagementId_",
                    "sessionId_",
                    "enterId_",
            };
            String info =
                    "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001" +
                            "\u0003\u1208\u0002\u0004\u1208\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          com.google.protobuf.Parser<CCUpgradeToVideoResultInfo> parser = PARSER;
          if (parser == null) {
            synchronized (CCUpgradeToVideoResultInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<CCUpgradeToVideoResultInfo>(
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

  private int bitField0_;
  public static final int ROOM_ID_FIELD_NUMBER = 1;
  private String roomId_;
  /**
   * <code>optional string roomId = 1;</code>
   * @return Whether the roomId field is set.
   */
  @Override
  public boolean hasRoomId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional string roomId = 1;</code>
   * @return The roomId.
   */
  @Override
  public String getRoomId() {
    return roomId_;
  }
  /**
   * <code>optional string roomId = 1;</code>
   * @return The bytes for roomId.
   */
  @Override
  public ByteString
      getRoomIdBytes() {
    return ByteString.copyFromUtf8(roomId_);
  }
  /**
   * <code>optional string roomId = 1;</code>
   * @param value The roomId to set.
   */
  private void setRoomId(
      String value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000001;
    roomId_ = value;
  }
  /**
   * <code>optional string roomId = 1;</code>
   */
  private void clearRoomId() {
    bitField0_ = (bitField0_ & ~0x00000001);
    roomId_ = getDefaultInstance().getRoomId();
  }
  /**
   * <code>optional string roomId = 1;</code>
   * @param value The bytes for roomId to set.
   */
  private void setRoomIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    roomId_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int ENGAGEMENT_ID_FIELD_NUMBER = 2;
  private String engagementId_;
  /**
   * <code>optional string engagementId = 2;</code>
   * @return Whether the engagementId field is set.
   */
  @Override
  public boolean hasEngagementId() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional string engagementId = 2;</code>
   * @return The engagementId.
   */
  @Override
  public String getEngagementId() {
    return engagementId_;
  }
  /**
   * <code>optional string engagementId = 2;</code>
   * @return The bytes for engagementId.
   */
  @Override
  public ByteString
      getEngagementIdBytes() {
    return ByteString.copyFromUtf8(engagementId_);
  }
  /**
   * <code>optional string engagementId = 2;</code>
   * @param value The engagementId to set.
   */
  private void setEngagementId(
      String value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000002;
    engagementId_ = value;
  }
  /**
   * <code>optional string engagementId = 2;</code>
   */
  private void clearEngagementId() {
    bitField0_ = (bitField0_ & ~0x00000002);
    engagementId_ = getDefaultInstance().getEngagementId();
  }
  /**
   * <code>optional string engagementId = 2;</code>
   * @param value The bytes for engagementId to set.
   */
  private void setEngagementIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    engagementId_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int SESSION_ID_FIELD_NUMBER = 3;
  private String sessionId_;
  /**
   * <code>optional string sessionId = 3;</code>
   * @return Whether the sessionId field is set.
   */
  @Override
  public boolean hasSessionId() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional string sessionId = 3;</code>
   * @return The sessionId.
   */
  @Override
  public String getSessionId() {
    return sessionId_;
  }
  /**
   * <code>optional string sessionId = 3;</code>
   * @return The bytes for sessionId.
   */
  @Override
  public ByteString
      getSessionIdBytes() {
    return ByteString.copyFromUtf8(sessionId_);
  }
  /**
   * <code>optional string sessionId = 3;</code>
   * @param value The sessionId to set.
   */
  private void setSessionId(
      String value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000004;
    sessionId_ = value;
  }
  /**
   * <code>optional string sessionId = 3;</code>
   */
  private void clearSessionId() {
    bitField0_ = (bitField0_ & ~0x00000004);
    sessionId_ = getDefaultInstance().getSessionId();
  }
  /**
   * <code>optional string sessionId = 3;</code>
   * @param value The bytes for sessionId to set.
   */
  private void setSessionIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    sessionId_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int ENTER_ID_FIELD_NUMBER = 4;
  private String enterId_;
  /**
   * <code>optional string enterId = 4;</code>
   * @return Whether the enterId field is set.
   */
  @Override
  public boolean hasEnterId() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional string enterId = 4;</code>
   * @return The enterId.
   */
  @Override
  public String getEnterId() {
    return enterId_;
  }
  /**
   * <code>optional string enterId = 4;</code>
   * @return The bytes for enterId.
   */
  @Override
  public ByteString
      getEnterIdBytes() {
    return ByteString.copyFromUtf8(enterId_);
  }
  /**
   * <code>optional string enterId = 4;</code>
   * @param value The enterId to set.
   */
  private void setEnterId(
      String value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000008;
    enterId_ = value;
  }
  /**
   * <code>optional string enterId = 4;</code>
   */
  private void clearEnterId() {
    bitField0_ = (bitField0_ & ~0x00000008);
    enterId_ = getDefaultInstance().getEnterId();
  }
  /**
   * <code>optional string enterId = 4;</code>
   * @param value The bytes for enterId to set.
   */
  private void setEnterIdBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    enterId_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static CCUpgradeToVideoResultInfo parseFrom(
          ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CCUpgradeToVideoResultInfo parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CCUpgradeToVideoResultInfo parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CCUpgradeToVideoResultInfo parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CCUpgradeToVideoResultInfo prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  CCUpgradeToVideoResultInfo, Builder> implements
          CCUpgradeToVideoResultInfoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>optional string roomId = 1;</code>
     * @return Whether the roomId field is set.
     */
    @Override
    public boolean hasRoomId() {
      return instance.hasRoomId();
    }
    /**
     * <code>optional string roomId = 1;</code>
     * @return The roomId.
     */
    @Override
    public String getRoomId() {
      return instance.getRoomId();
    }
    /**
     * <code>optional string roomId = 1;</code>
     * @return The bytes for roomId.
     */
    @Override
    public ByteString
        getRoomIdBytes() {
      return instance.getRoomIdBytes();
    }
    /**
     * <code>optional string roomId = 1;</code>
     * @param value The roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomId(
        String value) {
      copyOnWrite();
      instance.setRoomId(value);
      return this;
    }
    /**
     * <code>optional string roomId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRoomId() {
      copyOnWrite();
      instance.clearRoomId();
      return this;
    }
    /**
     * <code>optional string roomId = 1;</code>
     * @param value The bytes for roomId to set.
     * @return This builder for chaining.
     */
    public Builder setRoomIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setRoomIdBytes(value);
      return this;
    }

    /**
     * <code>optional string engagementId = 2;</code>
     * @return Whether the engagementId field is set.
     */
    @Override
    public boolean hasEngagementId() {
      return instance.hasEngagementId();
    }
    /**
     * <code>optional string engagementId = 2;</code>
     * @return The engagementId.
     */
    @Override
    public String getEngagementId() {
      return instance.getEngagementId();
    }
    /**
     * <code>optional string engagementId = 2;</code>
     * @return The bytes for engagementId.
     */
    @Override
    public ByteString
        getEngagementIdBytes() {
      return instance.getEngagementIdBytes();
    }
    /**
     * <code>optional string engagementId = 2;</code>
     * @param value The engagementId to set.
     * @return This builder for chaining.
     */
    public Builder setEngagementId(
        String value) {
      copyOnWrite();
      instance.setEngagementId(value);
      return this;
    }
    /**
     * <code>optional string engagementId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearEngagementId() {
      copyOnWrite();
      instance.clearEngagementId();
      return this;
    }
    /**
     * <code>optional string engagementId = 2;</code>
     * @param value The bytes for engagementId to set.
     * @return This builder for chaining.
     */
    public Builder setEngagementIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEngagementIdBytes(value);
      return this;
    }

    /**
     * <code>optional string sessionId = 3;</code>
     * @return Whether the sessionId field is set.
     */
    @Override
    public boolean hasSessionId() {
      return instance.hasSessionId();
    }
    /**
     * <code>optional string sessionId = 3;</code>
     * @return The sessionId.
     */
    @Override
    public String getSessionId() {
      return instance.getSessionId();
    }
    /**
     * <code>optional string sessionId = 3;</code>
     * @return The bytes for sessionId.
     */
    @Override
    public ByteString
        getSessionIdBytes() {
      return instance.getSessionIdBytes();
    }
    /**
     * <code>optional string sessionId = 3;</code>
     * @param value The sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionId(
        String value) {
      copyOnWrite();
      instance.setSessionId(value);
      return this;
    }
    /**
     * <code>optional string sessionId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSessionId() {
      copyOnWrite();
      instance.clearSessionId();
      return this;
    }
    /**
     * <code>optional string sessionId = 3;</code>
     * @param value The bytes for sessionId to set.
     * @return This builder for chaining.
     */
    public Builder setSessionIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSessionIdBytes(value);
      return this;
    }

    /**
     * <code>optional string enterId = 4;</code>
     * @return Whether the enterId field is set.
     */
    @Override
    public boolean hasEnterId() {
      return instance.hasEnterId();
    }
    /**
     * <code>optional string enterId = 4;</code>
     * @return The enterId.
     */
    @Override
    public String getEnterId() {
      return instance.getEnterId();
    }
    /**
     * <code>optional string enterId = 4;</code>
     * @return The bytes for enterId.
     */
    @Override
    public ByteString
        getEnterIdBytes() {
      return instance.getEnterIdBytes();
    }
    /**
     * <code>optional string enterId = 4;</code>
     * @param value The enterId to set.
     * @return This builder for chaining.
     */
    public Builder setEnterId(
        String value) {
      copyOnWrite();
      instance.setEnterId(value);
      return this;
    }
    /**
     * <code>optional string enterId = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearEnterId() {
      copyOnWrite();
      instance.clearEnterId();
      return this;
    }
    /**
     * <code>optional string enterId = 4;</code>
     * @param value The bytes for enterId to set.
     * @return This builder for chaining.
     */
    public Builder setEnterIdBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEnterIdBytes(value);
      return this;
    }
  }

  private static final CCUpgradeToVideoResultInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CCUpgradeToVideoResultInfo();
    GeneratedMessageLite.registerDefaultInstance(
      CCUpgradeToVideoResultInfo.class, DEFAULT_INSTANCE);
  }

  public static CCUpgradeToVideoResultInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CCUpgradeToVideoResultInfo> PARSER;

  public static Parser<CCUpgradeToVideoResultInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  }

  public interface CCUpgradeToVideoResultInfoOrBuilder extends
  MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

  /**
   * <code>optional string roomId = 1;</code>
   * @return Whether the roomId field is set.
   */
  boolean hasRoomId();
  /**
   * <code>optional string roomId = 1;</code>
   * @return The roomId.
   */
  String getRoomId();
  /**
   * <code>optional string roomId = 1;</code>
   * @return The bytes for roomId.
   */
  ByteString
      getRoomIdBytes();

  /**
   * <code>optional string engagementId = 2;</code>
   * @return Whether the engagementId field is set.
   */
  boolean hasEngagementId();
  /**
   * <code>optional string engagementId = 2;</code>
   * @return The engagementId.
   */
  String getEngagementId();
  /**
   * <code>optional string engagementId = 2;</code>
   * @return The bytes for engagementId.
   */
  ByteString
      getEngagementIdBytes();

  /**
   * <code>optional string sessionId = 3;</code>
   * @return Whether the sessionId field is set.
   */
  boolean hasSessionId();
  /**
   * <code>optional string sessionId = 3;</code>
   * @return The sessionId.
   */
  String getSessionId();
  /**
   * <code>optional string sessionId = 3;</code>
   * @return The bytes for sessionId.
   */
  ByteString
      getSessionIdBytes();

  /**
   * <code>optional string enterId = 4;</code>
   * @return Whether the enterId field is set.
   */
  boolean hasEnterId();
  /**
   * <code>optional string enterId = 4;</code>
   * @return The enterId.
   */
  String getEnterId();
  /**
   * <code>optional string enterId = 4;</code>
   * @return The bytes for enterId.
   */
  ByteString
      getEnterIdBytes();
}
  public interface CCVideoInstructionListOrBuilder extends
  MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  java.util.List<CCVideoInstruction> 
      getInstructionsList();
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  CCVideoInstruction getInstructions(int index);
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  int getInstructionsCount();
}
  public static final class CCVideoInstructionList extends
          GeneratedMessageLite<
                  CCVideoInstructionList, CCVideoInstructionList.Builder> implements
          CCVideoInstructionListOrBuilder {
    private CCVideoInstructionList() {
      instructions_ = emptyProtobufList();
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method, Object arg0, Object arg1) {
      // cases are the ordinals of MethodToInvoke
      switch (method.ordinal()) {
        case 0: {
          return (byte) 1;
        }
        case 1: {
          return null;
        }
        case 3: {
          return new CCVideoInstructionList();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[]{
                    "instructions_",
                    CCVideoInstruction.class,
            };
            String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          com.google.protobuf.Parser<CCVideoInstructionList> parser = PARSER;
          if (parser == null) {
            synchronized (CCVideoInstructionList.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<CCVideoInstructionList>(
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

  public static final int INSTRUCTIONS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<CCVideoInstruction> instructions_;
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  @Override
  public java.util.List<CCVideoInstruction> getInstructionsList() {
    return instructions_;
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  public java.util.List<? extends CCVideoInstructionOrBuilder>
      getInstructionsOrBuilderList() {
    return instructions_;
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  @Override
  public int getInstructionsCount() {
    return instructions_.size();
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  @Override
  public CCVideoInstruction getInstructions(int index) {
    return instructions_.get(index);
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  public CCVideoInstructionOrBuilder getInstructionsOrBuilder(
      int index) {
    return instructions_.get(index);
  }
  private void ensureInstructionsIsMutable() {
    Internal.ProtobufList<CCVideoInstruction> tmp = instructions_;
    if (!tmp.isModifiable()) {
      instructions_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void setInstructions(
      int index, CCVideoInstruction value) {
    Objects.requireNonNull(value);
    ensureInstructionsIsMutable();
    instructions_.set(index, value);
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void addInstructions(CCVideoInstruction value) {
    Objects.requireNonNull(value);
    ensureInstructionsIsMutable();
    instructions_.add(value);
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void addInstructions(
      int index, CCVideoInstruction value) {
    Objects.requireNonNull(value);
    ensureInstructionsIsMutable();
    instructions_.add(index, value);
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void addAllInstructions(
      Iterable<? extends CCVideoInstruction> values) {
    ensureInstructionsIsMutable();
    AbstractMessageLite.addAll(values, instructions_);
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void clearInstructions() {
    instructions_ = emptyProtobufList();
  }
  /**
   * <code>repeated CCVideoInstruction instructions = 1;</code>
   */
  private void removeInstructions(int index) {
    ensureInstructionsIsMutable();
    instructions_.remove(index);
  }

  public static CCVideoInstructionList parseFrom(
          ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCVideoInstructionList parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCVideoInstructionList parseFrom(ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCVideoInstructionList parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCVideoInstructionList parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static CCVideoInstructionList parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CCVideoInstructionList parseFrom(
          InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CCVideoInstructionList parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CCVideoInstructionList parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CCVideoInstructionList parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CCVideoInstructionList parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static CCVideoInstructionList parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CCVideoInstructionList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  CCVideoInstructionList, Builder> implements
          CCVideoInstructionListOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    @Override
    public java.util.List<CCVideoInstruction> getInstructionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getInstructionsList());
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    @Override
    public int getInstructionsCount() {
      return instance.getInstructionsCount();
    }/**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    @Override
    public CCVideoInstruction getInstructions(int index) {
      return instance.getInstructions(index);
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder setInstructions(
        int index, CCVideoInstruction value) {
      copyOnWrite();
      instance.setInstructions(index, value);
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder setInstructions(
        int index, CCVideoInstruction.Builder builderForValue) {
      copyOnWrite();
      instance.setInstructions(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder addInstructions(CCVideoInstruction value) {
      copyOnWrite();
      instance.addInstructions(value);
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder addInstructions(
        int index, CCVideoInstruction value) {
      copyOnWrite();
      instance.addInstructions(index, value);
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder addInstructions(
        CCVideoInstruction.Builder builderForValue) {
      copyOnWrite();
      instance.addInstructions(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder addInstructions(
        int index, CCVideoInstruction.Builder builderForValue) {
      copyOnWrite();
      instance.addInstructions(index, builderForValue.build());
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder addAllInstructions(
        Iterable<? extends CCVideoInstruction> values) {
      copyOnWrite();
      instance.addAllInstructions(values);
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder clearInstructions() {
      copyOnWrite();
      instance.clearInstructions();
      return this;
    }
    /**
     * <code>repeated CCVideoInstruction instructions = 1;</code>
     */
    public Builder removeInstructions(int index) {
      copyOnWrite();
      instance.removeInstructions(index);
      return this;
    }
  }

  private static final CCVideoInstructionList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CCVideoInstructionList();
    GeneratedMessageLite.registerDefaultInstance(
      CCVideoInstructionList.class, DEFAULT_INSTANCE);
  }

  public static CCVideoInstructionList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<CCVideoInstructionList> PARSER;

  public static Parser<CCVideoInstructionList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
  }

  public interface CCVideoInstructionOrBuilder extends
  MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  @Override
  boolean isInitialized();

  boolean hasType();
  int getType();

  boolean hasId();
  String getId();
  ByteString
      getIdBytes();

  boolean hasAttr();
  CCVideoInstructionAttr getAttr();

}

  /**
   * These are read-only accessors shared by the message and its Builder, so code can read either
   * one without knowing which it holds.
   */
  public interface CCVideoInstructionAttrOrBuilder extends MessageLiteOrBuilder {

    boolean hasMedia();

    
    CCVideoInstructionMedia getMedia();

    boolean hasInputType();

    
    int getInputType();

    List<CCVideoInstructionMedia> getMediaListList();

    
    CCVideoInstructionMedia getMediaList(int index);

    
    int getMediaListCount();

    List<ICCFormatedText> getFormatTextListList();

    
    ICCFormatedText getFormatTextList(int index);

    
    int getFormatTextListCount();

    
    List<IMMsgMedia> getQuickReplyListList();

    IMMsgMedia getQuickReplyList(int index);

    
    int getQuickReplyListCount();

    /**
     * For optional scalar fields, the get method returns the type's default when the field is
     * unset. Only the has method tells an unset field from one set explicitly to zero or false.
     */
    boolean hasMaxWaitTime();

    
    int getMaxWaitTime();

    boolean hasMediaType();

    
    int getMediaType();

    boolean hasQuickReplyType();

    
    int getQuickReplyType();

    boolean hasWaitingRoomInfo();

    
    WaitingRoomInfo getWaitingRoomInfo();

    boolean hasRouteToType();

    
    int getRouteToType();

    boolean hasAllowInterrupt();

    
    boolean getAllowInterrupt();

    boolean hasTextInputLengthMax();

    
    int getTextInputLengthMax();

    boolean hasTextInputLengthMin();

    
    /**
     * Read together with getTextInputLengthMax(); the message stores the two bounds independently.
     */
    int getTextInputLengthMin();

    boolean hasAudioFile();

    
    IMFileContent getAudioFile();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

  /**
   * Protobuf type {@code CCVideoInstructionAttr}
   */
  public  static final class CCVideoInstructionAttr extends
      GeneratedMessageLite<CCVideoInstructionAttr, CCVideoInstructionAttr.Builder> implements
      CCVideoInstructionAttrOrBuilder {

    /**
     * Protobuf type {@code CCVideoInstructionAttr}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          CCVideoInstructionAttr, Builder> implements
        CCVideoInstructionAttrOrBuilder {
      private Builder() {
        // Each builder starts from the shared empty message and only edits its own copy. The
        // constructor is private, so builders cannot be created directly from outside this class.
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasMaxWaitTime() {
        return instance.hasMaxWaitTime();
      }
      @Override
      public int getMaxWaitTime() {
        return instance.getMaxWaitTime();
      }
      public Builder setMaxWaitTime(int value) {
        // Every mutator calls copyOnWrite() first, so a message already returned from build()
        // stays unchanged when this builder is edited afterwards.
        copyOnWrite();
        instance.setMaxWaitTime(value);
        return this;
      }
      /**
       * Clearing makes hasMaxWaitTime() false again instead of storing zero.
       */
      public Builder clearMaxWaitTime() {
        copyOnWrite();
        instance.clearMaxWaitTime();
        return this;
      }

      @Override
      public boolean hasMediaType() {
        return instance.hasMediaType();
      }
      @Override
      public int getMediaType() {
        return instance.getMediaType();
      }
      public Builder setMediaType(int value) {
        copyOnWrite();
        instance.setMediaType(value);
        return this;
      }
      public Builder clearMediaType() {
        copyOnWrite();
        instance.clearMediaType();
        return this;
      }

      @Override
      public boolean hasMedia() {
        return instance.hasMedia();
      }
      @Override
      public CCVideoInstructionMedia getMedia() {
        return instance.getMedia();
      }
      public Builder setMedia(CCVideoInstructionMedia value) {
        copyOnWrite();
        instance.setMedia(value);
        return this;
        }
      public Builder setMedia(
          CCVideoInstructionMedia.Builder builderForValue) {
        copyOnWrite();
        // The nested builder is built at this call, so later changes to builderForValue do not
        // reach this message.
        instance.setMedia(builderForValue.build());
        return this;
      }
      /**
       * Unlike setMedia, this merges the value into any media already present rather than
       * replacing it outright.
       */
      public Builder mergeMedia(CCVideoInstructionMedia value) {
        copyOnWrite();
        instance.mergeMedia(value);
        return this;
      }
      public Builder clearMedia() {
        copyOnWrite();
        instance.clearMedia();
        return this;
      }
      
       @Override
       public List<CCVideoInstructionMedia> getMediaListList() {
         // The list is wrapped read-only so callers cannot change repeated elements behind
         // copyOnWrite(); edits must go through the set, add and remove methods.
         return java.util.Collections.unmodifiableList(
             instance.getMediaListList());
      }
      @Override
      public int getMediaListCount() {
        return instance.getMediaListCount();
      }
      @Override
      public CCVideoInstructionMedia getMediaList(int index) {
        return instance.getMediaList(index);
      }
      /**
       * Replaces the element at an existing position; the addMediaList overloads that take an
       * index insert instead.
       */
      public Builder setMediaList(
          int index, CCVideoInstructionMedia value) {
        copyOnWrite();
        instance.setMediaList(index, value);
        return this;
      }
      public Builder setMediaList(
          int index, CCVideoInstructionMedia.Builder builderForValue) {
        copyOnWrite();
        instance.setMediaList(index, builderForValue.build());
        return this;
      }
      public Builder addMediaList(CCVideoInstructionMedia value) {
        copyOnWrite();
        instance.addMediaList(value);
        return this;
      }
      public Builder addMediaList(
          int index, CCVideoInstructionMedia value) {
        copyOnWrite();
        instance.addMediaList(index, value);
        return this;
      }
      public Builder addMediaList(
          CCVideoInstructionMedia.Builder builderForValue) {
        copyOnWrite();
        instance.addMediaList(builderForValue.build());
        return this;
      }
      public Builder addMediaList(
          int index, CCVideoInstructionMedia.Builder builderForValue) {
        copyOnWrite();
        instance.addMediaList(index, builderForValue.build());
        return this;
      }
      /**
       * One copyOnWrite() covers the whole batch, so values are appended without copying the
       * message once per element.
       */
      public Builder addAllMediaList(
          Iterable<? extends CCVideoInstructionMedia> values) {
        copyOnWrite();
        instance.addAllMediaList(values);
        return this;
      }
      public Builder clearMediaList() {
        copyOnWrite();
        instance.clearMediaList();
        return this;
      }
      /**
       * Removes by position, so the index must refer to an element currently in the list.
       */
      public Builder removeMediaList(int index) {
        copyOnWrite();
        instance.removeMediaList(index);
        return this;
      }

      
       @Override
       public List<ICCFormatedText> getFormatTextListList() {
         // Wrapped read-only for the same reason as the media list; use the builder methods to
         // change entries.
         return java.util.Collections.unmodifiableList(
             instance.getFormatTextListList());
      }
      @Override
      public int getFormatTextListCount() {
        return instance.getFormatTextListCount();
      }
      @Override
      public ICCFormatedText getFormatTextList(int index) {
        return instance.getFormatTextList(index);
      }
      public Builder setFormatTextList(
          int index, ICCFormatedText value) {
        copyOnWrite();
        instance.setFormatTextList(index, value);
        return this;
      }
      public Builder setFormatTextList(
          int index, ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        instance.setFormatTextList(index, builderForValue.build());
        return this;
      }
      public Builder addFormatTextList(ICCFormatedText value) {
        copyOnWrite();
        instance.addFormatTextList(value);
        return this;
      }
      public Builder addFormatTextList(
          int index, ICCFormatedText value) {
        copyOnWrite();
        instance.addFormatTextList(index, value);
        return this;
      }
      public Builder addFormatTextList(
          ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        instance.addFormatTextList(builderForValue.build());
        return this;
      }
      public Builder addFormatTextList(
          int index, ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        instance.addFormatTextList(index, builderForValue.build());
        return this;
      }
      public Builder addAllFormatTextList(
          Iterable<? extends ICCFormatedText> values) {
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
      public boolean hasInputType() {
        return instance.hasInputType();
      }
      @Override
      public int getInputType() {
        return instance.getInputType();
      }
      public Builder setInputType(int value) {
        copyOnWrite();
        instance.setInputType(value);
        return this;
      }
      public Builder clearInputType() {
        copyOnWrite();
        instance.clearInputType();
        return this;
      }

      
       @Override
       public List<IMMsgMedia> getQuickReplyListList() {
         // Wrapped read-only so quick replies change only through the builder methods below.
         return java.util.Collections.unmodifiableList(
             instance.getQuickReplyListList());
      }
      @Override
      public int getQuickReplyListCount() {
        return instance.getQuickReplyListCount();
      }
      @Override
      public IMMsgMedia getQuickReplyList(int index) {
        return instance.getQuickReplyList(index);
      }
      public Builder setQuickReplyList(
          int index, IMMsgMedia value) {
        copyOnWrite();
        instance.setQuickReplyList(index, value);
        return this;
      }
      public Builder setQuickReplyList(
          int index, IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        instance.setQuickReplyList(index, builderForValue.build());
        return this;
      }
      public Builder addQuickReplyList(IMMsgMedia value) {
        copyOnWrite();
        instance.addQuickReplyList(value);
        return this;
      }
      public Builder addQuickReplyList(
          int index, IMMsgMedia value) {
        copyOnWrite();
        instance.addQuickReplyList(index, value);
        return this;
      }
      public Builder addQuickReplyList(
          IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        instance.addQuickReplyList(builderForValue.build());
        return this;
      }
      public Builder addQuickReplyList(
          int index, IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        instance.addQuickReplyList(index, builderForValue.build());
        return this;
      }
      public Builder addAllQuickReplyList(
          Iterable<? extends IMMsgMedia> values) {
        copyOnWrite();
        instance.addAllQuickReplyList(values);
        return this;
      }
      public Builder clearQuickReplyList() {
        copyOnWrite();
        instance.clearQuickReplyList();
        return this;
      }
      public Builder removeQuickReplyList(int index) {
        copyOnWrite();
        instance.removeQuickReplyList(index);
        return this;
      }

      @Override
      public boolean hasQuickReplyType() {
        return instance.hasQuickReplyType();
      }
      @Override
      public int getQuickReplyType() {
        return instance.getQuickReplyType();
      }
      public Builder setQuickReplyType(int value) {
        copyOnWrite();
        instance.setQuickReplyType(value);
        return this;
      }
      public Builder clearQuickReplyType() {
        copyOnWrite();
        instance.clearQuickReplyType();
        return this;
      }

      @Override
      public boolean hasWaitingRoomInfo() {
        return instance.hasWaitingRoomInfo();
      }
      @Override
      public WaitingRoomInfo getWaitingRoomInfo() {
        return instance.getWaitingRoomInfo();
      }
      public Builder setWaitingRoomInfo(WaitingRoomInfo value) {
        copyOnWrite();
        instance.setWaitingRoomInfo(value);
        return this;
        }
      public Builder setWaitingRoomInfo(
          WaitingRoomInfo.Builder builderForValue) {
        copyOnWrite();
        // The value is built now, so later edits to builderForValue are not seen here.
        instance.setWaitingRoomInfo(builderForValue.build());
        return this;
      }
      /**
       * Merges into the existing waiting room info instead of replacing it; use setWaitingRoomInfo
       * to replace it.
       */
      public Builder mergeWaitingRoomInfo(WaitingRoomInfo value) {
        copyOnWrite();
        instance.mergeWaitingRoomInfo(value);
        return this;
      }
      public Builder clearWaitingRoomInfo() {
        copyOnWrite();
        instance.clearWaitingRoomInfo();
        return this;
      }

      @Override
      public boolean hasRouteToType() {
        return instance.hasRouteToType();
      }
      @Override
      public int getRouteToType() {
        return instance.getRouteToType();
      }
      public Builder setRouteToType(int value) {
        copyOnWrite();
        instance.setRouteToType(value);
        return this;
      }
      public Builder clearRouteToType() {
        copyOnWrite();
        instance.clearRouteToType();
        return this;
      }

      @Override
      public boolean hasAllowInterrupt() {
        return instance.hasAllowInterrupt();
      }
      @Override
      public boolean getAllowInterrupt() {
        return instance.getAllowInterrupt();
      }
      /**
       * A boolean field still has presence, so a stored false is different from never setting it.
       */
      public Builder setAllowInterrupt(boolean value) {
        copyOnWrite();
        instance.setAllowInterrupt(value);
        return this;
      }
      public Builder clearAllowInterrupt() {
        copyOnWrite();
        instance.clearAllowInterrupt();
        return this;
      }

      @Override
      public boolean hasTextInputLengthMax() {
        return instance.hasTextInputLengthMax();
      }
      @Override
      public int getTextInputLengthMax() {
        return instance.getTextInputLengthMax();
      }
      public Builder setTextInputLengthMax(int value) {
        copyOnWrite();
        instance.setTextInputLengthMax(value);
        return this;
      }
      public Builder clearTextInputLengthMax() {
        copyOnWrite();
        instance.clearTextInputLengthMax();
        return this;
      }

      @Override
      public boolean hasTextInputLengthMin() {
        return instance.hasTextInputLengthMin();
      }
      @Override
      public int getTextInputLengthMin() {
        return instance.getTextInputLengthMin();
      }
      /**
       * Min and max are stored separately, and neither setter checks its value against the other,
       * so the builder does not enforce min <= max.
       */
      public Builder setTextInputLengthMin(int value) {
        copyOnWrite();
        instance.setTextInputLengthMin(value);
        return this;
      }
      public Builder clearTextInputLengthMin() {
        copyOnWrite();
        instance.clearTextInputLengthMin();
        return this;
      }

      @Override
      public boolean hasAudioFile() {
        return instance.hasAudioFile();
      }
      @Override
      public IMFileContent getAudioFile() {
        return instance.getAudioFile();
      }
      public Builder setAudioFile(IMFileContent value) {
        copyOnWrite();
        instance.setAudioFile(value);
        return this;
        }
      public Builder setAudioFile(
          IMFileContent.Builder builderForValue) {
        copyOnWrite();
        // The file content is built at this call, so later edits to builderForValue are not copied
        // in.
        instance.setAudioFile(builderForValue.build());
        return this;
      }
      /**
       * Merges into the audio file already set; setAudioFile replaces it instead.
       */
      public Builder mergeAudioFile(IMFileContent value) {
        copyOnWrite();
        instance.mergeAudioFile(value);
        return this;
      }
      public Builder clearAudioFile() {
        copyOnWrite();
        instance.clearAudioFile();
        return this;
      }
    }

    

    /**
     * This single empty instance is shared by every builder and by every unset lookup. It must
     * never be changed in place.
     */
    private CCVideoInstructionAttr() {
      mediaList_ = emptyProtobufList();
      formatTextList_ = emptyProtobufList();
      quickReplyList_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int MAXWAITTIME_FIELD_NUMBER = 1;
    private int maxWaitTime_;
    public static final int MEDIATYPE_FIELD_NUMBER = 2;
    private int mediaType_;
    public static final int MEDIA_FIELD_NUMBER = 3;
    private CCVideoInstructionMedia media_;
    public static final int MEDIALIST_FIELD_NUMBER = 4;
    private Internal.ProtobufList<CCVideoInstructionMedia> mediaList_;
    public static final int FORMATTEXTLIST_FIELD_NUMBER = 5;
    private Internal.ProtobufList<ICCFormatedText> formatTextList_;
    public static final int INPUTTYPE_FIELD_NUMBER = 6;
    private int inputType_;
    public static final int QUICKREPLYLIST_FIELD_NUMBER = 7;
    private Internal.ProtobufList<IMMsgMedia> quickReplyList_;
    public static final int QUICKREPLYTYPE_FIELD_NUMBER = 8;
    private int quickReplyType_;
    public static final int WAITINGROOMINFO_FIELD_NUMBER = 9;
    private WaitingRoomInfo waitingRoomInfo_;
    public static final int ROUTETOTYPE_FIELD_NUMBER = 10;
    private int routeToType_;
    public static final int ALLOWINTERRUPT_FIELD_NUMBER = 11;
    private boolean allowInterrupt_;
    public static final int TEXTINPUTLENGTHMIN_FIELD_NUMBER = 12;
    private int textInputLengthMin_;
    public static final int TEXTINPUTLENGTHMAX_FIELD_NUMBER = 13;
    private int textInputLengthMax_;
    public static final int AUDIOFILE_FIELD_NUMBER = 14;
    private IMFileContent audioFile_;

    @Override
    public boolean hasMaxWaitTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getMaxWaitTime() {
      return maxWaitTime_;
    }
    private void setMaxWaitTime(int value) {
      bitField0_ |= 0x00000001;
      maxWaitTime_ = value;
    }
    private void clearMaxWaitTime() {
      bitField0_ = (bitField0_ & ~0x00000001);
      maxWaitTime_ = 0;
    }

    @Override
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getMediaType() {
      return mediaType_;
    }
    private void setMediaType(int value) {
      bitField0_ |= 0x00000002;
      mediaType_ = value;
    }
    private void clearMediaType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      mediaType_ = 0;
    }

    @Override
    public boolean hasMedia() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public CCVideoInstructionMedia getMedia() {
      return media_ == null ? CCVideoInstructionMedia.getDefaultInstance() : media_;
    }
    private void setMedia(CCVideoInstructionMedia value) {
      Objects.requireNonNull(value);
      media_ = value;
      bitField0_ |= 0x00000004;
    }
    private void mergeMedia(CCVideoInstructionMedia value) {
      Objects.requireNonNull(value);
      if (media_ != null && media_ != CCVideoInstructionMedia.getDefaultInstance()) {
        media_ = CCVideoInstructionMedia.newBuilder(media_).mergeFrom(value).buildPartial();
      } else {
        media_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearMedia() {
      media_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    @Override
    public List<CCVideoInstructionMedia> getMediaListList() {
      return mediaList_;
    }
    @Override
    public int getMediaListCount() {
      return mediaList_.size();
    }
    @Override
    public CCVideoInstructionMedia getMediaList(int index) {
      return mediaList_.get(index);
    }
    private void ensureMediaListIsMutable() {
      if (!mediaList_.isModifiable()) {
        mediaList_ = GeneratedMessageLite.mutableCopy(mediaList_);
      }
    }
    private void setMediaList(int index, CCVideoInstructionMedia value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.set(index, value);
    }
    private void addMediaList(CCVideoInstructionMedia value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.add(value);
    }
    private void addMediaList(int index, CCVideoInstructionMedia value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.add(index, value);
    }
    private void addAllMediaList(Iterable<? extends CCVideoInstructionMedia> values) {
      ensureMediaListIsMutable();
      AbstractMessageLite.addAll(values, mediaList_);
    }
    private void clearMediaList() {
      mediaList_ = emptyProtobufList();
    }
    private void removeMediaList(int index) {
      ensureMediaListIsMutable();
      mediaList_.remove(index);
    }

    @Override
    public List<ICCFormatedText> getFormatTextListList() {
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
    private void ensureFormatTextListIsMutable() {
      if (!formatTextList_.isModifiable()) {
        formatTextList_ = GeneratedMessageLite.mutableCopy(formatTextList_);
      }
    }
    private void setFormatTextList(int index, ICCFormatedText value) {
      Objects.requireNonNull(value);
      ensureFormatTextListIsMutable();
      formatTextList_.set(index, value);
    }
    private void addFormatTextList(ICCFormatedText value) {
      Objects.requireNonNull(value);
      ensureFormatTextListIsMutable();
      formatTextList_.add(value);
    }
    private void addFormatTextList(int index, ICCFormatedText value) {
      Objects.requireNonNull(value);
      ensureFormatTextListIsMutable();
      formatTextList_.add(index, value);
    }
    private void addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
      ensureFormatTextListIsMutable();
      AbstractMessageLite.addAll(values, formatTextList_);
    }
    private void clearFormatTextList() {
      formatTextList_ = emptyProtobufList();
    }
    private void removeFormatTextList(int index) {
      ensureFormatTextListIsMutable();
      formatTextList_.remove(index);
    }

    @Override
    public boolean hasInputType() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public int getInputType() {
      return inputType_;
    }
    private void setInputType(int value) {
      bitField0_ |= 0x00000008;
      inputType_ = value;
    }
    private void clearInputType() {
      bitField0_ = (bitField0_ & ~0x00000008);
      inputType_ = 0;
    }

    @Override
    public List<IMMsgMedia> getQuickReplyListList() {
      return quickReplyList_;
    }
    @Override
    public int getQuickReplyListCount() {
      return quickReplyList_.size();
    }
    @Override
    public IMMsgMedia getQuickReplyList(int index) {
      return quickReplyList_.get(index);
    }
    private void ensureQuickReplyListIsMutable() {
      if (!quickReplyList_.isModifiable()) {
        quickReplyList_ = GeneratedMessageLite.mutableCopy(quickReplyList_);
      }
    }
    private void setQuickReplyList(int index, IMMsgMedia value) {
      Objects.requireNonNull(value);
      ensureQuickReplyListIsMutable();
      quickReplyList_.set(index, value);
    }
    private void addQuickReplyList(IMMsgMedia value) {
      Objects.requireNonNull(value);
      ensureQuickReplyListIsMutable();
      quickReplyList_.add(value);
    }
    private void addQuickReplyList(int index, IMMsgMedia value) {
      Objects.requireNonNull(value);
      ensureQuickReplyListIsMutable();
      quickReplyList_.add(index, value);
    }
    private void addAllQuickReplyList(Iterable<? extends IMMsgMedia> values) {
      ensureQuickReplyListIsMutable();
      AbstractMessageLite.addAll(values, quickReplyList_);
    }
    private void clearQuickReplyList() {
      quickReplyList_ = emptyProtobufList();
    }
    private void removeQuickReplyList(int index) {
      ensureQuickReplyListIsMutable();
      quickReplyList_.remove(index);
    }

    @Override
    public boolean hasQuickReplyType() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public int getQuickReplyType() {
      return quickReplyType_;
    }
    private void setQuickReplyType(int value) {
      bitField0_ |= 0x00000010;
      quickReplyType_ = value;
    }
    private void clearQuickReplyType() {
      bitField0_ = (bitField0_ & ~0x00000010);
      quickReplyType_ = 0;
    }

    @Override
    public boolean hasWaitingRoomInfo() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public WaitingRoomInfo getWaitingRoomInfo() {
      return waitingRoomInfo_ == null ? WaitingRoomInfo.getDefaultInstance() : waitingRoomInfo_;
    }
    private void setWaitingRoomInfo(WaitingRoomInfo value) {
      Objects.requireNonNull(value);
      waitingRoomInfo_ = value;
      bitField0_ |= 0x00000020;
    }
    private void mergeWaitingRoomInfo(WaitingRoomInfo value) {
      Objects.requireNonNull(value);
      if (waitingRoomInfo_ != null && waitingRoomInfo_ != WaitingRoomInfo.getDefaultInstance()) {
        waitingRoomInfo_ = WaitingRoomInfo.newBuilder(waitingRoomInfo_).mergeFrom(value).buildPartial();
      } else {
        waitingRoomInfo_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearWaitingRoomInfo() {
      waitingRoomInfo_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    @Override
    public boolean hasRouteToType() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public int getRouteToType() {
      return routeToType_;
    }
    private void setRouteToType(int value) {
      bitField0_ |= 0x00000040;
      routeToType_ = value;
    }
    private void clearRouteToType() {
      bitField0_ = (bitField0_ & ~0x00000040);
      routeToType_ = 0;
    }

    @Override
    public boolean hasAllowInterrupt() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public boolean getAllowInterrupt() {
      return allowInterrupt_;
    }
    private void setAllowInterrupt(boolean value) {
      bitField0_ |= 0x00000080;
      allowInterrupt_ = value;
    }
    private void clearAllowInterrupt() {
      bitField0_ = (bitField0_ & ~0x00000080);
      allowInterrupt_ = false;
    }

    @Override
    public boolean hasTextInputLengthMin() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public int getTextInputLengthMin() {
      return textInputLengthMin_;
    }
    private void setTextInputLengthMin(int value) {
      bitField0_ |= 0x00000100;
      textInputLengthMin_ = value;
    }
    private void clearTextInputLengthMin() {
      bitField0_ = (bitField0_ & ~0x00000100);
      textInputLengthMin_ = 0;
    }

    @Override
    public boolean hasTextInputLengthMax() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @Override
    public int getTextInputLengthMax() {
      return textInputLengthMax_;
    }
    private void setTextInputLengthMax(int value) {
      bitField0_ |= 0x00000200;
      textInputLengthMax_ = value;
    }
    private void clearTextInputLengthMax() {
      bitField0_ = (bitField0_ & ~0x00000200);
      textInputLengthMax_ = 0;
    }

    @Override
    public boolean hasAudioFile() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @Override
    public IMFileContent getAudioFile() {
      return audioFile_ == null ? IMFileContent.getDefaultInstance() : audioFile_;
    }
    private void setAudioFile(IMFileContent value) {
      Objects.requireNonNull(value);
      audioFile_ = value;
      bitField0_ |= 0x00000400;
    }
    private void mergeAudioFile(IMFileContent value) {
      Objects.requireNonNull(value);
      if (audioFile_ != null && audioFile_ != IMFileContent.getDefaultInstance()) {
        audioFile_ = IMFileContent.newBuilder(audioFile_).mergeFrom(value).buildPartial();
      } else {
        audioFile_ = value;
      }
      bitField0_ |= 0x00000400;
    }
    private void clearAudioFile() {
      audioFile_ = null;
      bitField0_ = (bitField0_ & ~0x00000400);
    }

    public static CCVideoInstructionAttr parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CCVideoInstructionAttr parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CCVideoInstructionAttr parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static CCVideoInstructionAttr parseFrom(InputStream input)
        throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CCVideoInstructionAttr prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new CCVideoInstructionAttr();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "maxWaitTime_",
              "mediaType_",
              "media_",
              "mediaList_",
              CCVideoInstructionMedia.class,
              "formatTextList_",
              ICCFormatedText.class,
              "inputType_",
              "quickReplyList_",
              IMMsgMedia.class,
              "quickReplyType_",
              "waitingRoomInfo_",
              "routeToType_",
              "allowInterrupt_",
              "textInputLengthMin_",
              "textInputLengthMax_",
              "audioFile_",
            };
            String info =
                "\0\u000e\0\u0001\u0001\u000e\u000e\0\u0003\0\u0001\u1004\0\u0002\u1004\u0001\u0003" +
                "\u1009\u0002\u0004\u001b\u0005\u001b\u0006\u1004\u0003\u0007\u001b\b\u1004\u0004\t" +
                "\u1009\u0005\n\u1004\u0006\u000b\u1007\u0007\f\u1004\b\r\u1004\t\u000e\u1009\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<CCVideoInstructionAttr> parser = PARSER;
          if (parser == null) {
            synchronized (CCVideoInstructionAttr.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<CCVideoInstructionAttr>(DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    public static CCVideoInstructionAttr getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CCVideoInstructionAttr> PARSER;

    private static final CCVideoInstructionAttr DEFAULT_INSTANCE;
    static {
      // Created in the static initializer, so it exists before any Builder constructor passes it
      // to super().
      DEFAULT_INSTANCE = new CCVideoInstructionAttr();
      GeneratedMessageLite.registerDefaultInstance(CCVideoInstructionAttr.class, DEFAULT_INSTANCE);
    }

    
  }

    public static final class CCVideoInstruction extends GeneratedMessageLite<CCVideoInstruction, CCVideoInstruction.Builder> implements CCVideoInstructionOrBuilder {
        public static final int ATTR_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 2;
        private static final CCVideoInstruction DEFAULT_INSTANCE = new CCVideoInstruction();
        private static volatile Parser<CCVideoInstruction> PARSER = null;
        public static final int TYPE_FIELD_NUMBER = 1;
        private CCVideoInstructionAttr attr_;
        private int bitField0_;
        private String id_ = "";
        private int type_;

        public static final class Builder extends GeneratedMessageLite.Builder<CCVideoInstruction, Builder> implements CCVideoInstructionOrBuilder {
            public Builder clearAttr() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearAttr();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearId();
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).clearType();
                return this;
            }

            public CCVideoInstructionAttr getAttr() {
                return ((CCVideoInstruction) this.instance).getAttr();
            }

            public String getId() {
                return ((CCVideoInstruction) this.instance).getId();
            }

            public ByteString getIdBytes() {
                return ((CCVideoInstruction) this.instance).getIdBytes();
            }

            public int getType() {
                return ((CCVideoInstruction) this.instance).getType();
            }

            public boolean hasAttr() {
                return ((CCVideoInstruction) this.instance).hasAttr();
            }

            public boolean hasId() {
                return ((CCVideoInstruction) this.instance).hasId();
            }

            public boolean hasType() {
                return ((CCVideoInstruction) this.instance).hasType();
            }

            public Builder mergeAttr(CCVideoInstructionAttr value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).mergeAttr(value);
                return this;
            }

            public Builder setAttr(CCVideoInstructionAttr value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setAttr(value);
                return this;
            }

            public Builder setAttr(CCVideoInstructionAttr.Builder builderForValue) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setAttr(builderForValue.build());
                return this;
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setIdBytes(value);
                return this;
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((CCVideoInstruction) this.instance).setType(value);
                return this;
            }

            private Builder() {
                super(CCVideoInstruction.DEFAULT_INSTANCE);
            }
        }

        private CCVideoInstruction() {
        }

        private void clearAttr() {
            this.attr_ = null;
            this.bitField0_ &= -5;
        }

        private void clearId() {
            this.bitField0_ &= -3;
            this.id_ = getDefaultInstance().getId();
        }

        private void clearType() {
            this.bitField0_ &= -2;
            this.type_ = 0;
        }

        public static CCVideoInstruction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeAttr(CCVideoInstructionAttr value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (this.attr_ == null || this.attr_ == CCVideoInstructionAttr.getDefaultInstance()) {
                this.attr_ = value;
            } else {
                this.attr_ = CCVideoInstructionAttr.newBuilder(this.attr_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCVideoInstruction prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static CCVideoInstruction parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCVideoInstruction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(CodedInputStream codedInput) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
        }

        public static CCVideoInstruction parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCVideoInstruction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCVideoInstruction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCVideoInstruction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCVideoInstruction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<CCVideoInstruction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAttr(CCVideoInstructionAttr value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.attr_ = value;
            this.bitField0_ |= 4;
        }

        private void setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.bitField0_ |= 2;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void setType(int value) {
            this.bitField0_ |= 1;
            this.type_ = value;
        }

        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            // Cases follow the declaration order of MethodToInvoke.
            switch (method.ordinal()) {
                case 0:
                    return Byte.valueOf((byte) 1);
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"bitField0_", "type_", "id_", "attr_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u1004\0\u0002\u1208\u0001\u0003\u1009\u0002", objects);
                case 3:
                    return new CCVideoInstruction();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCVideoInstruction> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCVideoInstruction.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public CCVideoInstructionAttr getAttr() {
            return this.attr_ == null ? CCVideoInstructionAttr.getDefaultInstance() : this.attr_;
        }

        public String getId() {
            return this.id_;
        }

        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasAttr() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasId() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasType() {
            return (this.bitField0_ & 1) != 0;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(CCVideoInstruction.class, DEFAULT_INSTANCE);
        }
    }

    public interface CCVideoInstructionMediaOrBuilder extends MessageLiteOrBuilder {

        IMFileContent getImageFile();

        boolean hasImageFile();

        IMFileContent getAudioFile();

        boolean hasAudioFile();

        IMFileContent getVideoFile();

        boolean hasVideoFile();

        IMFileContent getSlidesFile();

        boolean hasSlidesFile();

        ICCFormatedText getFormatTextList(int i);

        int getFormatTextListCount();

        List<ICCFormatedText> getFormatTextListList();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class CCVideoInstructionMedia extends GeneratedMessageLite<CCVideoInstructionMedia, CCVideoInstructionMedia.Builder> implements CCVideoInstructionMediaOrBuilder {

        private CCVideoInstructionMedia() {}

        private int bitField0_;
        public static final int IMAGE_FILE_FIELD_NUMBER = 1;
        private IMFileContent imageFile_;
        public static final int AUDIO_FILE_FIELD_NUMBER = 2;
        private IMFileContent audioFile_;
        public static final int VIDEO_FILE_FIELD_NUMBER = 3;
        private IMFileContent videoFile_;
        public static final int SLIDES_FILE_FIELD_NUMBER = 4;
        private IMFileContent slidesFile_;
        public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 5;
        private Internal.ProtobufList<ICCFormatedText> formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        private static final CCVideoInstructionMedia DEFAULT_INSTANCE;
        private static volatile Parser<CCVideoInstructionMedia> PARSER;

        public static CCVideoInstructionMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new CCVideoInstructionMedia();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u001b", new Object[]{"bitField0_", "imageFile_", "audioFile_", "videoFile_", "slidesFile_", "formatTextList_", ICCFormatedText.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<CCVideoInstructionMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCVideoInstructionMedia.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            CCVideoInstructionMedia defaultInstance = new CCVideoInstructionMedia();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCVideoInstructionMedia.class, defaultInstance);
        }

        @Override
        public boolean hasImageFile() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public IMFileContent getImageFile() {
            IMFileContent iMFileContent = this.imageFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setImageFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.imageFile_ = iMFileContent;
            this.bitField0_ |= 1;
        }

        private void mergeImageFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.imageFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.imageFile_ = iMFileContent;
            } else {
                this.imageFile_ = IMFileContent.newBuilder(this.imageFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearImageFile() {
            this.imageFile_ = null;
            this.bitField0_ &= -2;
        }

        @Override
        public boolean hasAudioFile() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public IMFileContent getAudioFile() {
            IMFileContent iMFileContent = this.audioFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setAudioFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.audioFile_ = iMFileContent;
            this.bitField0_ |= 2;
        }

        private void mergeAudioFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.audioFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.audioFile_ = iMFileContent;
            } else {
                this.audioFile_ = IMFileContent.newBuilder(this.audioFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearAudioFile() {
            this.audioFile_ = null;
            this.bitField0_ &= -3;
        }

        @Override
        public boolean hasVideoFile() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public IMFileContent getVideoFile() {
            IMFileContent iMFileContent = this.videoFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setVideoFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.videoFile_ = iMFileContent;
            this.bitField0_ |= 4;
        }

        private void mergeVideoFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.videoFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.videoFile_ = iMFileContent;
            } else {
                this.videoFile_ = IMFileContent.newBuilder(this.videoFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearVideoFile() {
            this.videoFile_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public boolean hasSlidesFile() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public IMFileContent getSlidesFile() {
            IMFileContent iMFileContent = this.slidesFile_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setSlidesFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            this.slidesFile_ = iMFileContent;
            this.bitField0_ |= 8;
        }

        private void mergeSlidesFile(IMFileContent iMFileContent) {
            iMFileContent.getClass();
            IMFileContent iMFileContent2 = this.slidesFile_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.slidesFile_ = iMFileContent;
            } else {
                this.slidesFile_ = IMFileContent.newBuilder(this.slidesFile_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        private void clearSlidesFile() {
            this.slidesFile_ = null;
            this.bitField0_ &= -9;
        }

        @Override
        public List<ICCFormatedText> getFormatTextListList() {
            return this.formatTextList_;
        }

        public List<? extends ICCFormatedTextOrBuilder> getFormatTextListOrBuilderList() {
            return this.formatTextList_;
        }

        @Override
        public int getFormatTextListCount() {
            return this.formatTextList_.size();
        }

        @Override
        public ICCFormatedText getFormatTextList(int i) {
            return this.formatTextList_.get(i);
        }

        public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(int i) {
            return this.formatTextList_.get(i);
        }

        private void ensureFormatTextListIsMutable() {
            if (!this.formatTextList_.isModifiable()) {
                this.formatTextList_ = GeneratedMessageLite.mutableCopy(this.formatTextList_);
            }
        }

        private void setFormatTextList(int i, ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.set(i, iCCFormatedText);
        }

        private void addFormatTextList(ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(iCCFormatedText);
        }

        private void addFormatTextList(int i, ICCFormatedText iCCFormatedText) {
            iCCFormatedText.getClass();
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(i, iCCFormatedText);
        }

        private void addAllFormatTextList(Iterable<? extends ICCFormatedText> iterable) {
            ensureFormatTextListIsMutable();
            AbstractMessageLite.addAll(iterable, this.formatTextList_);
        }

        private void clearFormatTextList() {
            this.formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeFormatTextList(int i) {
            ensureFormatTextListIsMutable();
            this.formatTextList_.remove(i);
        }

        public static CCVideoInstructionMedia parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CCVideoInstructionMedia parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCVideoInstructionMedia parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CCVideoInstructionMedia parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCVideoInstructionMedia parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCVideoInstructionMedia parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCVideoInstructionMedia parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCVideoInstructionMedia parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCVideoInstructionMedia, Builder> implements CCVideoInstructionMediaOrBuilder {

            private Builder() {
                super(CCVideoInstructionMedia.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasImageFile() {
                return ((CCVideoInstructionMedia) this.instance).hasImageFile();
            }

            @Override
            public IMFileContent getImageFile() {
                return ((CCVideoInstructionMedia) this.instance).getImageFile();
            }

            public Builder setImageFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setImageFile(iMFileContent);
                return this;
            }

            public Builder setImageFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setImageFile(builder.build());
                return this;
            }

            public Builder mergeImageFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeImageFile(iMFileContent);
                return this;
            }

            public Builder clearImageFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearImageFile();
                return this;
            }

            @Override
            public boolean hasAudioFile() {
                return ((CCVideoInstructionMedia) this.instance).hasAudioFile();
            }

            @Override
            public IMFileContent getAudioFile() {
                return ((CCVideoInstructionMedia) this.instance).getAudioFile();
            }

            public Builder setAudioFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setAudioFile(iMFileContent);
                return this;
            }

            public Builder setAudioFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setAudioFile(builder.build());
                return this;
            }

            public Builder mergeAudioFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeAudioFile(iMFileContent);
                return this;
            }

            public Builder clearAudioFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearAudioFile();
                return this;
            }

            @Override
            public boolean hasVideoFile() {
                return ((CCVideoInstructionMedia) this.instance).hasVideoFile();
            }

            @Override
            public IMFileContent getVideoFile() {
                return ((CCVideoInstructionMedia) this.instance).getVideoFile();
            }

            public Builder setVideoFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setVideoFile(iMFileContent);
                return this;
            }

            public Builder setVideoFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setVideoFile(builder.build());
                return this;
            }

            public Builder mergeVideoFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeVideoFile(iMFileContent);
                return this;
            }

            public Builder clearVideoFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearVideoFile();
                return this;
            }

            @Override
            public boolean hasSlidesFile() {
                return ((CCVideoInstructionMedia) this.instance).hasSlidesFile();
            }

            @Override
            public IMFileContent getSlidesFile() {
                return ((CCVideoInstructionMedia) this.instance).getSlidesFile();
            }

            public Builder setSlidesFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setSlidesFile(iMFileContent);
                return this;
            }

            public Builder setSlidesFile(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setSlidesFile(builder.build());
                return this;
            }

            public Builder mergeSlidesFile(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).mergeSlidesFile(iMFileContent);
                return this;
            }

            public Builder clearSlidesFile() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearSlidesFile();
                return this;
            }

            @Override
            public List<ICCFormatedText> getFormatTextListList() {
                return Collections.unmodifiableList(((CCVideoInstructionMedia) this.instance).getFormatTextListList());
            }

            @Override
            public int getFormatTextListCount() {
                return ((CCVideoInstructionMedia) this.instance).getFormatTextListCount();
            }

            @Override
            public ICCFormatedText getFormatTextList(int i) {
                return ((CCVideoInstructionMedia) this.instance).getFormatTextList(i);
            }

            public Builder setFormatTextList(int i, ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setFormatTextList(i, iCCFormatedText);
                return this;
            }

            public Builder setFormatTextList(int i, ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).setFormatTextList(i, builder.build());
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(iCCFormatedText);
                return this;
            }

            public Builder addFormatTextList(int i, ICCFormatedText iCCFormatedText) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(i, iCCFormatedText);
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(builder.build());
                return this;
            }

            public Builder addFormatTextList(int i, ICCFormatedText.Builder builder) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addFormatTextList(i, builder.build());
                return this;
            }

            public Builder addAllFormatTextList(Iterable<? extends ICCFormatedText> iterable) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).addAllFormatTextList(iterable);
                return this;
            }

            public Builder clearFormatTextList() {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).clearFormatTextList();
                return this;
            }

            public Builder removeFormatTextList(int i) {
                copyOnWrite();
                ((CCVideoInstructionMedia) this.instance).removeFormatTextList(i);
                return this;
            }
        }

        public static Builder newBuilder(CCVideoInstructionMedia cCVideoInstructionMedia) {
            return DEFAULT_INSTANCE.createBuilder(cCVideoInstructionMedia);
        }

        public static Parser<CCVideoInstructionMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

  public interface IMFileContentOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the fileKey field is set.
     */
    boolean hasFileKey();
    /**
     * @return The fileKey.
     */
    String getFileKey();
    /**
     * @return The bytes for fileKey.
     */
    ByteString
        getFileKeyBytes();

    /**
     * @return Whether the fileName field is set.
     */
    boolean hasFileName();
    /**
     * @return The fileName.
     */
    String getFileName();
    /**
     * @return The bytes for fileName.
     */
    ByteString
        getFileNameBytes();

    /**
     * @return Whether the fileSize field is set.
     */
    boolean hasFileSize();
    /**
     * @return The fileSize.
     */
    long getFileSize();

    /**
     * @return Whether the signedUrl field is set.
     */
    boolean hasSignedUrl();
    /**
     * @return The signedUrl.
     */
    String getSignedUrl();
    /**
     * @return The bytes for signedUrl.
     */
    ByteString
        getSignedUrlBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}

  public static final class WaitingRoomInfo extends
      GeneratedMessageLite<
          WaitingRoomInfo, WaitingRoomInfo.Builder> implements
      WaitingRoomInfoOrBuilder {
    private WaitingRoomInfo() {
      title_ = "";
      description_ = "";
      mediaList_ = WaitingRoomInfo.emptyProtobufList();
      audioList_ = WaitingRoomInfo.emptyProtobufList();
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * @return Whether the type field is set.
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The type.
     */
    public int getType() {
      return type_;
    }
    /**
     * @param value The type to set.
     */
    private void setType(int value) {
      bitField0_ |= 0x00000001;
      type_ = value;
    }
    private void clearType() {
      bitField0_ &= ~0x00000001;
      type_ = 0;
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private String title_;
    /**
     * @return Whether the title field is set.
     */
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The title.
     */
    public String getTitle() {
      return title_;
    }
    /**
     * @return The bytes for title.
     */
    public ByteString
        getTitleBytes() {
      return ByteString.copyFromUtf8(title_);
    }
    /**
     * @param value The title to set.
     */
    private void setTitle(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000002;
      title_ = value;
    }
    private void clearTitle() {
      bitField0_ &= ~0x00000002;
      title_ = getDefaultInstance().getTitle();
    }
    /**
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * @return Whether the description field is set.
     */
    public boolean hasDescription() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The description.
     */
    public String getDescription() {
      return description_;
    }
    /**
     * @return The bytes for description.
     */
    public ByteString
        getDescriptionBytes() {
      return ByteString.copyFromUtf8(description_);
    }
    /**
     * @param value The description to set.
     */
    private void setDescription(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      description_ = value;
    }
    private void clearDescription() {
      bitField0_ &= ~0x00000004;
      description_ = getDefaultInstance().getDescription();
    }
    /**
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      description_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int JOIN_TIME_LIMIT_FIELD_NUMBER = 4;
    private int joinTimeLimit_;
    /**
     * @return Whether the joinTimeLimit field is set.
     */
    public boolean hasJoinTimeLimit() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * @return The joinTimeLimit.
     */
    public int getJoinTimeLimit() {
      return joinTimeLimit_;
    }
    /**
     * @param value The joinTimeLimit to set.
     */
    private void setJoinTimeLimit(int value) {
      bitField0_ |= 0x00000008;
      joinTimeLimit_ = value;
    }
    private void clearJoinTimeLimit() {
      bitField0_ &= ~0x00000008;
      joinTimeLimit_ = 0;
    }

    public static final int IS_ALLOW_NOTIFICATION_FIELD_NUMBER = 5;
    private boolean isAllowNotification_;
    /**
     * @return Whether the isAllowNotification field is set.
     */
    public boolean hasIsAllowNotification() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * @return The isAllowNotification.
     */
    public boolean getIsAllowNotification() {
      return isAllowNotification_;
    }
    /**
     * @param value The isAllowNotification to set.
     */
    private void setIsAllowNotification(boolean value) {
      bitField0_ |= 0x00000010;
      isAllowNotification_ = value;
    }
    private void clearIsAllowNotification() {
      bitField0_ &= ~0x00000010;
      isAllowNotification_ = false;
    }

    public static final int MEDIA_LIST_FIELD_NUMBER = 6;
    private Internal.ProtobufList<IMFileContent> mediaList_;
    @Override
    public List<IMFileContent> getMediaListList() {
      return mediaList_;
    }
    public List<? extends IMFileContentOrBuilder>
        getMediaListOrBuilderList() {
      return mediaList_;
    }
    @Override
    public int getMediaListCount() {
      return mediaList_.size();
    }
    @Override
    public IMFileContent getMediaList(int index) {
      return mediaList_.get(index);
    }
    public IMFileContentOrBuilder getMediaListOrBuilder(
        int index) {
      return mediaList_.get(index);
    }
    private void ensureMediaListIsMutable() {
      Internal.ProtobufList<IMFileContent> tmp = mediaList_;
      if (!tmp.isModifiable()) {
        mediaList_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setMediaList(
        int index, IMFileContent value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.set(index, value);
    }

    private void addMediaList(IMFileContent value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.add(value);
    }
    private void addMediaList(
        int index, IMFileContent value) {
      Objects.requireNonNull(value);
      ensureMediaListIsMutable();
      mediaList_.add(index, value);
    }
    private void addAllMediaList(
        Iterable<? extends IMFileContent> values) {
      ensureMediaListIsMutable();
      AbstractMessageLite.addAll(
          values, mediaList_);
    }
    private void clearMediaList() {
      mediaList_ = WaitingRoomInfo.emptyProtobufList();
    }
    private void removeMediaList(int index) {
      ensureMediaListIsMutable();
      mediaList_.remove(index);
    }

    public static final int ESTIMATE_WAITING_TIME_FIELD_NUMBER = 7;
    private int estimateWaitingTime_;
    /**
     * @return Whether the estimateWaitingTime field is set.
     */
    @Override
    public boolean hasEstimateWaitingTime() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * @return The estimateWaitingTime.
     */
    @Override
    public int getEstimateWaitingTime() {
      return estimateWaitingTime_;
    }
    /**
     * @param value The estimateWaitingTime to set.
     */
    private void setEstimateWaitingTime(int value) {
      bitField0_ |= 0x00000020;
      estimateWaitingTime_ = value;
    }
    private void clearEstimateWaitingTime() {
      bitField0_ &= ~0x00000020;
      estimateWaitingTime_ = 0;
    }

    public static final int IS_ENABLE_WAITING_ROOM_FIELD_NUMBER = 8;
    private boolean isEnableWaitingRoom_;
    /**
     * @return Whether the isEnableWaitingRoom field is set.
     */
    @Override
    public boolean hasIsEnableWaitingRoom() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * @return The isEnableWaitingRoom.
     */
    @Override
    public boolean getIsEnableWaitingRoom() {
      return isEnableWaitingRoom_;
    }
    /**
     * @param value The isEnableWaitingRoom to set.
     */
    private void setIsEnableWaitingRoom(boolean value) {
      bitField0_ |= 0x00000040;
      isEnableWaitingRoom_ = value;
    }
    private void clearIsEnableWaitingRoom() {
      bitField0_ &= ~0x00000040;
      isEnableWaitingRoom_ = false;
    }

    public static final int AUDIO_LIST_FIELD_NUMBER = 9;
    private Internal.ProtobufList<IMFileContent> audioList_;
    @Override
    public List<IMFileContent> getAudioListList() {
      return audioList_;
    }
    public List<? extends IMFileContentOrBuilder>
        getAudioListOrBuilderList() {
      return audioList_;
    }
    @Override
    public int getAudioListCount() {
      return audioList_.size();
    }
    @Override
    public IMFileContent getAudioList(int index) {
      return audioList_.get(index);
    }
    public IMFileContentOrBuilder getAudioListOrBuilder(
        int index) {
      return audioList_.get(index);
    }
    private void ensureAudioListIsMutable() {
      Internal.ProtobufList<IMFileContent> tmp = audioList_;
      if (!tmp.isModifiable()) {
        audioList_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setAudioList(
        int index, IMFileContent value) {
      Objects.requireNonNull(value);
      ensureAudioListIsMutable();
      audioList_.set(index, value);
    }

    private void addAudioList(IMFileContent value) {
      Objects.requireNonNull(value);
      ensureAudioListIsMutable();
      audioList_.add(value);
    }
    private void addAudioList(
        int index, IMFileContent value) {
      Objects.requireNonNull(value);
      ensureAudioListIsMutable();
      audioList_.add(index, value);
    }
    private void addAllAudioList(
        Iterable<? extends IMFileContent> values) {
      ensureAudioListIsMutable();
      AbstractMessageLite.addAll(
          values, audioList_);
    }
    private void clearAudioList() {
      audioList_ = WaitingRoomInfo.emptyProtobufList();
    }
    private void removeAudioList(int index) {
      ensureAudioListIsMutable();
      audioList_.remove(index);
    }

    public static WaitingRoomInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return
          GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static WaitingRoomInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WaitingRoomInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WaitingRoomInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WaitingRoomInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WaitingRoomInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WaitingRoomInfo parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WaitingRoomInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WaitingRoomInfo parseFrom(CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WaitingRoomInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WaitingRoomInfo parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WaitingRoomInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(WaitingRoomInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            WaitingRoomInfo, Builder> implements
        WaitingRoomInfoOrBuilder {
      // Construct using us.zoom.contactscenter.protos.CCIProtos.WaitingRoomInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * @return Whether the type field is set.
       */
      @Override
      public boolean hasType() {
        return instance.hasType();
      }
      /**
       * @return The type.
       */
      @Override
      public int getType() {
        return instance.getType();
      }
      /**
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * @return Whether the title field is set.
       */
      @Override
      public boolean hasTitle() {
        return instance.hasTitle();
      }
      /**
       * @return The title.
       */
      @Override
      public String getTitle() {
        return instance.getTitle();
      }
      /**
       * @return The bytes for title.
       */
      @Override
      public ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      /**
       * @param value The title to set.
       * @return This builder for chaining.
       */
      public Builder setTitle(
          String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }
      /**
       * @param value The bytes for title to set.
       * @return This builder for chaining.
       */
      public Builder setTitleBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }

      /**
       * @return Whether the description field is set.
       */
      @Override
      public boolean hasDescription() {
        return instance.hasDescription();
      }
      /**
       * @return The description.
       */
      @Override
      public String getDescription() {
        return instance.getDescription();
      }
      /**
       * @return The bytes for description.
       */
      @Override
      public ByteString
          getDescriptionBytes() {
        return instance.getDescriptionBytes();
      }
      /**
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          String value) {
        copyOnWrite();
        instance.setDescription(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        copyOnWrite();
        instance.clearDescription();
        return this;
      }
      /**
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDescriptionBytes(value);
        return this;
      }

      /**
       * @return Whether the joinTimeLimit field is set.
       */
      @Override
      public boolean hasJoinTimeLimit() {
        return instance.hasJoinTimeLimit();
      }
      /**
       * @return The joinTimeLimit.
       */
      @Override
      public int getJoinTimeLimit() {
        return instance.getJoinTimeLimit();
      }
      /**
       * @param value The joinTimeLimit to set.
       * @return This builder for chaining.
       */
      public Builder setJoinTimeLimit(int value) {
        copyOnWrite();
        instance.setJoinTimeLimit(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearJoinTimeLimit() {
        copyOnWrite();
        instance.clearJoinTimeLimit();
        return this;
      }

      /**
       * @return Whether the isAllowNotification field is set.
       */
      @Override
      public boolean hasIsAllowNotification() {
        return instance.hasIsAllowNotification();
      }
      /**
       * @return The isAllowNotification.
       */
      @Override
      public boolean getIsAllowNotification() {
        return instance.getIsAllowNotification();
      }
      /**
       * @param value The isAllowNotification to set.
       * @return This builder for chaining.
       */
      public Builder setIsAllowNotification(boolean value) {
        copyOnWrite();
        instance.setIsAllowNotification(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIsAllowNotification() {
        copyOnWrite();
        instance.clearIsAllowNotification();
        return this;
      }

      @Override
      public List<IMFileContent> getMediaListList() {
        return Collections.unmodifiableList(
            instance.getMediaListList());
      }
      @Override
      public int getMediaListCount() {
        return instance.getMediaListCount();
      }
      @Override
      public IMFileContent getMediaList(int index) {
        return instance.getMediaList(index);
      }
      public Builder setMediaList(
          int index, IMFileContent value) {
        copyOnWrite();
        instance.setMediaList(index, value);
        return this;
      }
      public Builder setMediaList(
          int index, IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.setMediaList(index,
            builderForValue.build());
        return this;
      }
      public Builder addMediaList(IMFileContent value) {
        copyOnWrite();
        instance.addMediaList(value);
        return this;
      }
      public Builder addMediaList(
          int index, IMFileContent value) {
        copyOnWrite();
        instance.addMediaList(index, value);
        return this;
      }
      public Builder addMediaList(
          IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.addMediaList(builderForValue.build());
        return this;
      }
      public Builder addMediaList(
          int index, IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.addMediaList(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllMediaList(
          Iterable<? extends IMFileContent> values) {
        copyOnWrite();
        instance.addAllMediaList(values);
        return this;
      }
      public Builder clearMediaList() {
        copyOnWrite();
        instance.clearMediaList();
        return this;
      }
      public Builder removeMediaList(int index) {
        copyOnWrite();
        instance.removeMediaList(index);
        return this;
      }

      /**
       * @return Whether the estimateWaitingTime field is set.
       */
      @Override
      public boolean hasEstimateWaitingTime() {
        return instance.hasEstimateWaitingTime();
      }
      /**
       * @return The estimateWaitingTime.
       */
      @Override
      public int getEstimateWaitingTime() {
        return instance.getEstimateWaitingTime();
      }
      /**
       * @param value The estimateWaitingTime to set.
       * @return This builder for chaining.
       */
      public Builder setEstimateWaitingTime(int value) {
        copyOnWrite();
        instance.setEstimateWaitingTime(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearEstimateWaitingTime() {
        copyOnWrite();
        instance.clearEstimateWaitingTime();
        return this;
      }

      /**
       * @return Whether the isEnableWaitingRoom field is set.
       */
      @Override
      public boolean hasIsEnableWaitingRoom() {
        return instance.hasIsEnableWaitingRoom();
      }
      /**
       * @return The isEnableWaitingRoom.
       */
      @Override
      public boolean getIsEnableWaitingRoom() {
        return instance.getIsEnableWaitingRoom();
      }
      /**
       * @param value The isEnableWaitingRoom to set.
       * @return This builder for chaining.
       */
      public Builder setIsEnableWaitingRoom(boolean value) {
        copyOnWrite();
        instance.setIsEnableWaitingRoom(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearIsEnableWaitingRoom() {
        copyOnWrite();
        instance.clearIsEnableWaitingRoom();
        return this;
      }

      @Override
      public List<IMFileContent> getAudioListList() {
        return Collections.unmodifiableList(
            instance.getAudioListList());
      }
      @Override
      public int getAudioListCount() {
        return instance.getAudioListCount();
      }
      @Override
      public IMFileContent getAudioList(int index) {
        return instance.getAudioList(index);
      }
      public Builder setAudioList(
          int index, IMFileContent value) {
        copyOnWrite();
        instance.setAudioList(index, value);
        return this;
      }
      public Builder setAudioList(
          int index, IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.setAudioList(index,
            builderForValue.build());
        return this;
      }
      public Builder addAudioList(IMFileContent value) {
        copyOnWrite();
        instance.addAudioList(value);
        return this;
      }
      public Builder addAudioList(
          int index, IMFileContent value) {
        copyOnWrite();
        instance.addAudioList(index, value);
        return this;
      }
      public Builder addAudioList(
          IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioList(builderForValue.build());
        return this;
      }
      public Builder addAudioList(
          int index, IMFileContent.Builder builderForValue) {
        copyOnWrite();
        instance.addAudioList(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllAudioList(
          Iterable<? extends IMFileContent> values) {
        copyOnWrite();
        instance.addAllAudioList(values);
        return this;
      }
      public Builder clearAudioList() {
        copyOnWrite();
        instance.clearAudioList();
        return this;
      }
      public Builder removeAudioList(int index) {
        copyOnWrite();
        instance.removeAudioList(index);
        return this;
      }
    }
    @Override
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WaitingRoomInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field layout for the lite runtime: field types, numbers and presence bits.
            Object[] objects = new Object[] {
              "bitField0_",
              "type_",
              "title_",
              "description_",
              "joinTimeLimit_",
              "isAllowNotification_",
              "mediaList_",
              IMFileContent.class,
              "estimateWaitingTime_",
              "isEnableWaitingRoom_",
              "audioList_",
              IMFileContent.class,
            };
            String info =
                "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0002\u0000\u0001\u1004\u0000\u0002\u1208\u0001" +
                "\u0003\u1208\u0002\u0004\u1004\u0003\u0005\u1007\u0004\u0006\u001b\u0007\u1004" +
                "\u0005\b\u1007\u0006\t\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<WaitingRoomInfo> parser = PARSER;
          if (parser == null) {
            synchronized (WaitingRoomInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<WaitingRoomInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final WaitingRoomInfo DEFAULT_INSTANCE;
    static {
      WaitingRoomInfo defaultInstance = new WaitingRoomInfo();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        WaitingRoomInfo.class, defaultInstance);
    }

    public static WaitingRoomInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<WaitingRoomInfo> PARSER;

    public static Parser<WaitingRoomInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WaitingRoomInfoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * @return The type.
     */
    int getType();

    /**
     * @return Whether the title field is set.
     */
    boolean hasTitle();
    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    ByteString
        getTitleBytes();

    /**
     * @return Whether the description field is set.
     */
    boolean hasDescription();
    /**
     * @return The description.
     */
    String getDescription();
    /**
     * @return The bytes for description.
     */
    ByteString
        getDescriptionBytes();

    /**
     * @return Whether the joinTimeLimit field is set.
     */
    boolean hasJoinTimeLimit();
    /**
     * @return The joinTimeLimit.
     */
    int getJoinTimeLimit();

    /**
     * @return Whether the isAllowNotification field is set.
     */
    boolean hasIsAllowNotification();
    /**
     * @return The isAllowNotification.
     */
    boolean getIsAllowNotification();

    List<IMFileContent>
        getMediaListList();
    IMFileContent getMediaList(int index);
    int getMediaListCount();

    /**
     * @return Whether the estimateWaitingTime field is set.
     */
    boolean hasEstimateWaitingTime();
    /**
     * @return The estimateWaitingTime.
     */
    int getEstimateWaitingTime();

    /**
     * @return Whether the isEnableWaitingRoom field is set.
     */
    boolean hasIsEnableWaitingRoom();
    /**
     * @return The isEnableWaitingRoom.
     */
    boolean getIsEnableWaitingRoom();

    List<IMFileContent>
        getAudioListList();
    IMFileContent getAudioList(int index);
    int getAudioListCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}
    public interface CCUserProfileOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        String getDisplayName();

        ByteString getDisplayNameBytes();

        String getName();

        ByteString getNameBytes();

        IMFileContent getPictureAvatar();

        String getPictureBackgroundColor();

        ByteString getPictureBackgroundColorBytes();

        int getPictureSource();

        IMFileContent getPictureUrl();

        String getUserId();

        ByteString getUserIdBytes();

        int getUserType();

        boolean hasDisplayName();

        boolean hasName();

        boolean hasPictureAvatar();

        boolean hasPictureBackgroundColor();

        boolean hasPictureSource();

        boolean hasPictureUrl();

        boolean hasUserId();

        boolean hasUserType();

        @Override
        boolean isInitialized();

}

    public static final class UserProfileList extends GeneratedMessageLite<UserProfileList, UserProfileList.Builder> implements UserProfileListOrBuilder {
        public static final int LIST_FIELD_NUMBER = 1;
        private static final UserProfileList DEFAULT_INSTANCE = new UserProfileList();
        private static volatile Parser<UserProfileList> PARSER;
        private Internal.ProtobufList<CCUserProfile> list_ = GeneratedMessageLite.emptyProtobufList();

        public static final class Builder extends GeneratedMessageLite.Builder<UserProfileList, Builder> implements UserProfileListOrBuilder {
            @Override
            public CCUserProfile getList(int index) {
                return ((UserProfileList) this.instance).getList(index);
            }

            @Override
            public int getListCount() {
                return ((UserProfileList) this.instance).getListCount();
            }

            @Override
            public List<CCUserProfile> getListList() {
                return Collections.unmodifiableList(((UserProfileList) this.instance).getListList());
            }

            public Builder setList(int index, CCUserProfile value) {
                copyOnWrite();
                ((UserProfileList) this.instance).setList(index, value);
                return this;
            }

            public Builder setList(int index, CCUserProfile.Builder builderForValue) {
                copyOnWrite();
                ((UserProfileList) this.instance).setList(index, builderForValue.build());
                return this;
            }

            public Builder addList(CCUserProfile value) {
                copyOnWrite();
                ((UserProfileList) this.instance).addList(value);
                return this;
            }

            public Builder addList(int index, CCUserProfile value) {
                copyOnWrite();
                ((UserProfileList) this.instance).addList(index, value);
                return this;
            }

            public Builder addList(CCUserProfile.Builder builderForValue) {
                copyOnWrite();
                ((UserProfileList) this.instance).addList(builderForValue.build());
                return this;
            }

            public Builder addList(int index, CCUserProfile.Builder builderForValue) {
                copyOnWrite();
                ((UserProfileList) this.instance).addList(index, builderForValue.build());
                return this;
            }

            public Builder addAllList(Iterable<? extends CCUserProfile> values) {
                copyOnWrite();
                ((UserProfileList) this.instance).addAllList(values);
                return this;
            }

            public Builder clearList() {
                copyOnWrite();
                ((UserProfileList) this.instance).clearList();
                return this;
            }

            public Builder removeList(int index) {
                copyOnWrite();
                ((UserProfileList) this.instance).removeList(index);
                return this;
            }

            private Builder() {
                super(UserProfileList.DEFAULT_INSTANCE);
            }
        }

        private UserProfileList() {
        }

        @Override
        public List<CCUserProfile> getListList() {
            return this.list_;
        }

        public List<? extends CCUserProfileOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        @Override
        public int getListCount() {
            return this.list_.size();
        }

        @Override
        public CCUserProfile getList(int index) {
            return this.list_.get(index);
        }

        public CCUserProfileOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        private void ensureListIsMutable() {
            Internal.ProtobufList<CCUserProfile> tmp = this.list_;
            if (!tmp.isModifiable()) {
                this.list_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setList(int index, CCUserProfile value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.set(index, value);
        }

        private void addList(CCUserProfile value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(value);
        }

        private void addList(int index, CCUserProfile value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(index, value);
        }

        private void addAllList(Iterable<? extends CCUserProfile> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, this.list_);
        }

        private void clearList() {
            this.list_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeList(int index) {
            ensureListIsMutable();
            this.list_.remove(index);
        }

        public static UserProfileList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserProfileList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserProfileList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserProfileList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserProfileList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserProfileList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserProfileList parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserProfileList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserProfileList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserProfileList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserProfileList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserProfileList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserProfileList prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static UserProfileList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserProfileList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserProfileList();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"list_", CCUserProfile.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UserProfileList> tmp = PARSER;
                    if (tmp == null) {
                        synchronized (UserProfileList.class) {
                            tmp = PARSER;
                            if (tmp == null) {
                                tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = tmp;
                            }
                        }
                    }
                    return tmp;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(UserProfileList.class, DEFAULT_INSTANCE);
        }
    }

    public interface UserProfileListOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        CCUserProfile getList(int i);

        int getListCount();

        List<CCUserProfile> getListList();

        @Override
        boolean isInitialized();
    }

    public static final class CCUserProfile extends GeneratedMessageLite<CCUserProfile, CCUserProfile.Builder> implements CCUserProfileOrBuilder {
        public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        private static volatile Parser<CCUserProfile> PARSER = null;
        public static final int PICTURE_AVATAR_FIELD_NUMBER = 7;
        public static final int PICTURE_BACKGROUND_COLOR_FIELD_NUMBER = 8;
        public static final int PICTURE_SOURCE_FIELD_NUMBER = 5;
        public static final int PICTURE_URL_FIELD_NUMBER = 6;
        public static final int USER_ID_FIELD_NUMBER = 4;
        public static final int USER_TYPE_FIELD_NUMBER = 1;
        private static final CCUserProfile DEFAULT_INSTANCE = new CCUserProfile();
        private int bitField0_;
        private IMFileContent pictureAvatar_;
        private int pictureSource_;
        private IMFileContent pictureUrl_;
        private int userType_;
        private String displayName_ = "";
        private String name_ = "";
        private String userId_ = "";
        private String pictureBackgroundColor_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(CCUserProfile.class, DEFAULT_INSTANCE);
        }

        private CCUserProfile() {
        }

        @Override
        public boolean hasUserType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getUserType() {
            return this.userType_;
        }

        private void setUserType(int i) {
            this.bitField0_ |= 1;
            this.userType_ = i;
        }

        private void clearUserType() {
            this.bitField0_ &= -2;
            this.userType_ = 0;
        }

        @Override
        public boolean hasDisplayName() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getDisplayName() {
            return this.displayName_;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            return ByteString.copyFromUtf8(this.displayName_);
        }

        private void setDisplayName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 2;
            this.displayName_ = str;
        }

        private void clearDisplayName() {
            this.bitField0_ &= -3;
            this.displayName_ = getDefaultInstance().getDisplayName();
        }

        private void setDisplayNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.displayName_ = byteString.toStringUtf8();
            this.bitField0_ |= 2;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getName() {
            return this.name_;
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(this.name_);
        }

        private void setName(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 4;
            this.name_ = str;
        }

        private void clearName() {
            this.bitField0_ &= -5;
            this.name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString.toStringUtf8();
            this.bitField0_ |= 4;
        }

        @Override
        public boolean hasUserId() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public String getUserId() {
            return this.userId_;
        }

        @Override
        public ByteString getUserIdBytes() {
            return ByteString.copyFromUtf8(this.userId_);
        }

        private void setUserId(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 8;
            this.userId_ = str;
        }

        private void clearUserId() {
            this.bitField0_ &= -9;
            this.userId_ = getDefaultInstance().getUserId();
        }

        private void setUserIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.userId_ = byteString.toStringUtf8();
            this.bitField0_ |= 8;
        }

        @Override
        public boolean hasPictureSource() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public int getPictureSource() {
            return this.pictureSource_;
        }

        private void setPictureSource(int i) {
            this.bitField0_ |= 16;
            this.pictureSource_ = i;
        }

        private void clearPictureSource() {
            this.bitField0_ &= -17;
            this.pictureSource_ = 0;
        }

        @Override
        public boolean hasPictureUrl() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public IMFileContent getPictureUrl() {
            IMFileContent iMFileContent = this.pictureUrl_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setPictureUrl(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            this.pictureUrl_ = iMFileContent;
            this.bitField0_ |= 32;
        }

        private void mergePictureUrl(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            IMFileContent iMFileContent2 = this.pictureUrl_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.pictureUrl_ = iMFileContent;
            } else {
                this.pictureUrl_ = IMFileContent.newBuilder(this.pictureUrl_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 32;
        }

        private void clearPictureUrl() {
            this.pictureUrl_ = null;
            this.bitField0_ &= -33;
        }

        @Override
        public boolean hasPictureAvatar() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public IMFileContent getPictureAvatar() {
            IMFileContent iMFileContent = this.pictureAvatar_;
            return iMFileContent == null ? IMFileContent.getDefaultInstance() : iMFileContent;
        }

        private void setPictureAvatar(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            this.pictureAvatar_ = iMFileContent;
            this.bitField0_ |= 64;
        }

        private void mergePictureAvatar(IMFileContent iMFileContent) {
            Objects.requireNonNull(iMFileContent);
            IMFileContent iMFileContent2 = this.pictureAvatar_;
            if (iMFileContent2 == null || iMFileContent2 == IMFileContent.getDefaultInstance()) {
                this.pictureAvatar_ = iMFileContent;
            } else {
                this.pictureAvatar_ = IMFileContent.newBuilder(this.pictureAvatar_).mergeFrom(iMFileContent).buildPartial();
            }
            this.bitField0_ |= 64;
        }

        private void clearPictureAvatar() {
            this.pictureAvatar_ = null;
            this.bitField0_ &= -65;
        }

        @Override
        public boolean hasPictureBackgroundColor() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public String getPictureBackgroundColor() {
            return this.pictureBackgroundColor_;
        }

        @Override
        public ByteString getPictureBackgroundColorBytes() {
            return ByteString.copyFromUtf8(this.pictureBackgroundColor_);
        }

        private void setPictureBackgroundColor(String str) {
            Objects.requireNonNull(str);
            this.bitField0_ |= 128;
            this.pictureBackgroundColor_ = str;
        }

        private void clearPictureBackgroundColor() {
            this.bitField0_ &= -129;
            this.pictureBackgroundColor_ = getDefaultInstance().getPictureBackgroundColor();
        }

        private void setPictureBackgroundColorBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.pictureBackgroundColor_ = byteString.toStringUtf8();
            this.bitField0_ |= 128;
        }

        public static CCUserProfile parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static CCUserProfile parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCUserProfile parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static CCUserProfile parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUserProfile parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static CCUserProfile parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCUserProfile parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static CCUserProfile parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUserProfile parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCUserProfile cCUserProfile) {
            return DEFAULT_INSTANCE.createBuilder(cCUserProfile);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCUserProfile, Builder> implements CCUserProfileOrBuilder {
            private Builder() {
                super(CCUserProfile.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasUserType() {
                return ((CCUserProfile) this.instance).hasUserType();
            }

            @Override
            public int getUserType() {
                return ((CCUserProfile) this.instance).getUserType();
            }

            public Builder setUserType(int i) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserType(i);
                return this;
            }

            public Builder clearUserType() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearUserType();
                return this;
            }

            @Override
            public boolean hasDisplayName() {
                return ((CCUserProfile) this.instance).hasDisplayName();
            }

            @Override
            public String getDisplayName() {
                return ((CCUserProfile) this.instance).getDisplayName();
            }

            @Override
            public ByteString getDisplayNameBytes() {
                return ((CCUserProfile) this.instance).getDisplayNameBytes();
            }

            public Builder setDisplayName(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setDisplayName(str);
                return this;
            }

            public Builder clearDisplayName() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearDisplayName();
                return this;
            }

            public Builder setDisplayNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setDisplayNameBytes(byteString);
                return this;
            }

            @Override
            public boolean hasName() {
                return ((CCUserProfile) this.instance).hasName();
            }

            @Override
            public String getName() {
                return ((CCUserProfile) this.instance).getName();
            }

            @Override
            public ByteString getNameBytes() {
                return ((CCUserProfile) this.instance).getNameBytes();
            }

            public Builder setName(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setName(str);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearName();
                return this;
            }

            public Builder setNameBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setNameBytes(byteString);
                return this;
            }

            @Override
            public boolean hasUserId() {
                return ((CCUserProfile) this.instance).hasUserId();
            }

            @Override
            public String getUserId() {
                return ((CCUserProfile) this.instance).getUserId();
            }

            @Override
            public ByteString getUserIdBytes() {
                return ((CCUserProfile) this.instance).getUserIdBytes();
            }

            public Builder setUserId(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserId(str);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearUserId();
                return this;
            }

            public Builder setUserIdBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setUserIdBytes(byteString);
                return this;
            }

            @Override
            public boolean hasPictureSource() {
                return ((CCUserProfile) this.instance).hasPictureSource();
            }

            @Override
            public int getPictureSource() {
                return ((CCUserProfile) this.instance).getPictureSource();
            }

            public Builder setPictureSource(int i) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureSource(i);
                return this;
            }

            public Builder clearPictureSource() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureSource();
                return this;
            }

            @Override
            public boolean hasPictureUrl() {
                return ((CCUserProfile) this.instance).hasPictureUrl();
            }

            @Override
            public IMFileContent getPictureUrl() {
                return ((CCUserProfile) this.instance).getPictureUrl();
            }

            public Builder setPictureUrl(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureUrl(iMFileContent);
                return this;
            }

            public Builder setPictureUrl(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureUrl(builder.build());
                return this;
            }

            public Builder mergePictureUrl(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).mergePictureUrl(iMFileContent);
                return this;
            }

            public Builder clearPictureUrl() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureUrl();
                return this;
            }

            @Override
            public boolean hasPictureAvatar() {
                return ((CCUserProfile) this.instance).hasPictureAvatar();
            }

            @Override
            public IMFileContent getPictureAvatar() {
                return ((CCUserProfile) this.instance).getPictureAvatar();
            }

            public Builder setPictureAvatar(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureAvatar(iMFileContent);
                return this;
            }

            public Builder setPictureAvatar(IMFileContent.Builder builder) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureAvatar(builder.build());
                return this;
            }

            public Builder mergePictureAvatar(IMFileContent iMFileContent) {
                copyOnWrite();
                ((CCUserProfile) this.instance).mergePictureAvatar(iMFileContent);
                return this;
            }

            public Builder clearPictureAvatar() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureAvatar();
                return this;
            }

            @Override
            public boolean hasPictureBackgroundColor() {
                return ((CCUserProfile) this.instance).hasPictureBackgroundColor();
            }

            @Override
            public String getPictureBackgroundColor() {
                return ((CCUserProfile) this.instance).getPictureBackgroundColor();
            }

            @Override
            public ByteString getPictureBackgroundColorBytes() {
                return ((CCUserProfile) this.instance).getPictureBackgroundColorBytes();
            }

            public Builder setPictureBackgroundColor(String str) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureBackgroundColor(str);
                return this;
            }

            public Builder clearPictureBackgroundColor() {
                copyOnWrite();
                ((CCUserProfile) this.instance).clearPictureBackgroundColor();
                return this;
            }

            public Builder setPictureBackgroundColorBytes(ByteString byteString) {
                copyOnWrite();
                ((CCUserProfile) this.instance).setPictureBackgroundColorBytes(byteString);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1004\u0004\u0006\u1009\u0005\u0007\u1009\u0006\b\u1208\u0007", new Object[]{"bitField0_", "userType_", "displayName_", "name_", "userId_", "pictureSource_", "pictureUrl_", "pictureAvatar_", "pictureBackgroundColor_"});
                case 3:
                    return new CCUserProfile();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Lazily created parser, double-checked under the class lock.
                    Parser<CCUserProfile> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCUserProfile.class) {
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

        public static CCUserProfile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CCUserProfile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface CCUploadFileInfoOrBuilder extends MessageLiteOrBuilder {

        boolean getCanUploadFile();

        @Override
        MessageLite getDefaultInstanceForType();

        String getFileBlockExts(int i);

        ByteString getFileBlockExtsBytes(int i);

        int getFileBlockExtsCount();

        List<String> getFileBlockExtsList();

        long getFileCount();

        String getFileExts(int i);

        ByteString getFileExtsBytes(int i);

        int getFileExtsCount();

        List<String> getFileExtsList();

        long getFileMaxSize();

        boolean hasCanUploadFile();

        boolean hasFileCount();

        boolean hasFileMaxSize();

        @Override
        boolean isInitialized();
    }

    public static final class CCUploadFileInfo extends GeneratedMessageLite<CCUploadFileInfo, CCUploadFileInfo.Builder> implements CCUploadFileInfoOrBuilder {
        public static final int CAN_UPLOAD_FILE_FIELD_NUMBER = 2;
        public static final int FILE_BLOCK_EXTS_FIELD_NUMBER = 5;
        public static final int FILE_COUNT_FIELD_NUMBER = 3;
        public static final int FILE_EXTS_FIELD_NUMBER = 4;
        public static final int FILE_MAX_SIZE_FIELD_NUMBER = 1;
        private static final CCUploadFileInfo DEFAULT_INSTANCE;
        private static volatile Parser<CCUploadFileInfo> PARSER;
        private int bitField0_;
        private boolean canUploadFile_;
        private long fileCount_;
        private long fileMaxSize_;
        private Internal.ProtobufList<String> fileExts_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> fileBlockExts_ = GeneratedMessageLite.emptyProtobufList();

        static {
            CCUploadFileInfo defaultInstance = new CCUploadFileInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(CCUploadFileInfo.class, defaultInstance);
        }

        private CCUploadFileInfo() {
        }

        private void addAllFileBlockExts(Iterable<String> iterable) {
            ensureFileBlockExtsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(iterable, this.fileBlockExts_);
        }

        private void addAllFileExts(Iterable<String> iterable) {
            ensureFileExtsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(iterable, this.fileExts_);
        }

        private void addFileBlockExts(String str) {
            Objects.requireNonNull(str);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.add(str);
        }

        private void addFileBlockExtsBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.add(byteString.toStringUtf8());
        }

        private void addFileExts(String str) {
            Objects.requireNonNull(str);
            ensureFileExtsIsMutable();
            this.fileExts_.add(str);
        }

        private void addFileExtsBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureFileExtsIsMutable();
            this.fileExts_.add(byteString.toStringUtf8());
        }

        private void clearCanUploadFile() {
            this.bitField0_ &= -3;
            this.canUploadFile_ = false;
        }

        private void clearFileBlockExts() {
            this.fileBlockExts_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFileCount() {
            this.bitField0_ &= -5;
            this.fileCount_ = 0;
        }

        private void clearFileExts() {
            this.fileExts_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearFileMaxSize() {
            this.bitField0_ &= -2;
            this.fileMaxSize_ = 0;
        }

        private void ensureFileBlockExtsIsMutable() {
            Internal.ProtobufList<String> fileBlockExts = this.fileBlockExts_;
            if (!fileBlockExts.isModifiable()) {
                this.fileBlockExts_ = GeneratedMessageLite.mutableCopy(fileBlockExts);
            }
        }

        private void ensureFileExtsIsMutable() {
            Internal.ProtobufList<String> fileExts = this.fileExts_;
            if (!fileExts.isModifiable()) {
                this.fileExts_ = GeneratedMessageLite.mutableCopy(fileExts);
            }
        }

        public static CCUploadFileInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static CCUploadFileInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUploadFileInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<CCUploadFileInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCanUploadFile(boolean z) {
            this.bitField0_ |= 2;
            this.canUploadFile_ = z;
        }

        private void setFileBlockExts(int i, String str) {
            Objects.requireNonNull(str);
            ensureFileBlockExtsIsMutable();
            this.fileBlockExts_.set(i, str);
        }

        private void setFileCount(long j) {
            this.bitField0_ |= 4;
            this.fileCount_ = j;
        }

        private void setFileExts(int i, String str) {
            Objects.requireNonNull(str);
            ensureFileExtsIsMutable();
            this.fileExts_.set(i, str);
        }

        private void setFileMaxSize(long j) {
            this.bitField0_ |= 1;
            this.fileMaxSize_ = j;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objArr = {"bitField0_", "fileMaxSize_", "canUploadFile_", "fileCount_", "fileExts_", "fileBlockExts_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u1002\u0000\u0002\u1007\u0001\u0003\u1002\u0002\u0004\u021a\u0005\u021a", objArr);
                case 3:
                    return new CCUploadFileInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Lazily creates the shared parser with double-checked locking.
                    Parser<CCUploadFileInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCUploadFileInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CCUploadFileInfo>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public boolean getCanUploadFile() {
            return this.canUploadFile_;
        }

        @Override
        public String getFileBlockExts(int i) {
            return this.fileBlockExts_.get(i);
        }

        @Override
        public ByteString getFileBlockExtsBytes(int i) {
            return ByteString.copyFromUtf8(this.fileBlockExts_.get(i));
        }

        @Override
        public int getFileBlockExtsCount() {
            return this.fileBlockExts_.size();
        }

        @Override
        public List<String> getFileBlockExtsList() {
            return this.fileBlockExts_;
        }

        @Override
        public long getFileCount() {
            return this.fileCount_;
        }

        @Override
        public String getFileExts(int i) {
            return this.fileExts_.get(i);
        }

        @Override
        public ByteString getFileExtsBytes(int i) {
            return ByteString.copyFromUtf8(this.fileExts_.get(i));
        }

        @Override
        public int getFileExtsCount() {
            return this.fileExts_.size();
        }

        @Override
        public List<String> getFileExtsList() {
            return this.fileExts_;
        }

        @Override
        public long getFileMaxSize() {
            return this.fileMaxSize_;
        }

        @Override
        public boolean hasCanUploadFile() {
            return ((this.bitField0_ & 2) != 0);
        }

        @Override
        public boolean hasFileCount() {
            return ((this.bitField0_ & 4) != 0);
        }

        @Override
        public boolean hasFileMaxSize() {
            return ((this.bitField0_ & 1) != 0);
        }

        public static Builder newBuilder(final CCUploadFileInfo cCUploadFileInfo) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(cCUploadFileInfo);
        }

        public static CCUploadFileInfo parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static CCUploadFileInfo parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final byte[] array) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array);
        }

        public static CCUploadFileInfo parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, array, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static CCUploadFileInfo parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static CCUploadFileInfo parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static CCUploadFileInfo parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCUploadFileInfo, Builder> implements CCUploadFileInfoOrBuilder {
            public Builder addAllFileBlockExts(Iterable<String> iterable) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addAllFileBlockExts(iterable);
                return this;
            }

            public Builder addAllFileExts(Iterable<String> iterable) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addAllFileExts(iterable);
                return this;
            }

            public Builder addFileBlockExts(String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileBlockExts(s);
                return this;
            }

            public Builder addFileBlockExtsBytes(ByteString byteString) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileBlockExtsBytes(byteString);
                return this;
            }

            public Builder addFileExts(String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileExts(s);
                return this;
            }

            public Builder addFileExtsBytes(ByteString byteString) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).addFileExtsBytes(byteString);
                return this;
            }

            public Builder clearCanUploadFile() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearCanUploadFile();
                return this;
            }

            public Builder clearFileBlockExts() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileBlockExts();
                return this;
            }

            public Builder clearFileCount() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileCount();
                return this;
            }

            public Builder clearFileExts() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileExts();
                return this;
            }

            public Builder clearFileMaxSize() {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).clearFileMaxSize();
                return this;
            }

            @Override
            public boolean getCanUploadFile() {
                return ((CCUploadFileInfo) this.instance).getCanUploadFile();
            }

            @Override
            public String getFileBlockExts(int n) {
                return ((CCUploadFileInfo) this.instance).getFileBlockExts(n);
            }

            @Override
            public ByteString getFileBlockExtsBytes(int n) {
                return ((CCUploadFileInfo) this.instance).getFileBlockExtsBytes(n);
            }

            @Override
            public int getFileBlockExtsCount() {
                return ((CCUploadFileInfo) this.instance).getFileBlockExtsCount();
            }

            @Override
            public List<String> getFileBlockExtsList() {
                return Collections.unmodifiableList(((CCUploadFileInfo) this.instance).getFileBlockExtsList());
            }

            @Override
            public long getFileCount() {
                return ((CCUploadFileInfo) this.instance).getFileCount();
            }

            @Override
            public String getFileExts(int n) {
                return ((CCUploadFileInfo) this.instance).getFileExts(n);
            }

            @Override
            public ByteString getFileExtsBytes(int n) {
                return ((CCUploadFileInfo) this.instance).getFileExtsBytes(n);
            }

            @Override
            public int getFileExtsCount() {
                return ((CCUploadFileInfo) this.instance).getFileExtsCount();
            }

            @Override
            public List<String> getFileExtsList() {
                return Collections.unmodifiableList(((CCUploadFileInfo) this.instance).getFileExtsList());
            }

            @Override
            public long getFileMaxSize() {
                return ((CCUploadFileInfo) this.instance).getFileMaxSize();
            }

            @Override
            public boolean hasCanUploadFile() {
                return ((CCUploadFileInfo) this.instance).hasCanUploadFile();
            }

            @Override
            public boolean hasFileCount() {
                return ((CCUploadFileInfo) this.instance).hasFileCount();
            }

            @Override
            public boolean hasFileMaxSize() {
                return ((CCUploadFileInfo) this.instance).hasFileMaxSize();
            }

            public Builder setCanUploadFile(boolean b) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setCanUploadFile(b);
                return this;
            }

            public Builder setFileBlockExts(int n, String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileBlockExts(n, s);
                return this;
            }

            public Builder setFileCount(long n) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileCount(n);
                return this;
            }

            public Builder setFileExts(int n, String s) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileExts(n, s);
                return this;
            }

            public Builder setFileMaxSize(long n) {
                this.copyOnWrite();
                ((CCUploadFileInfo) this.instance).setFileMaxSize(n);
                return this;
            }

            private Builder() {
                super(CCUploadFileInfo.DEFAULT_INSTANCE);
            }
        }
    }
    public interface CCSettingsOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        int getTextInputLimit();

        CCUploadFileInfo getUploadFileInfo();

        boolean hasTextInputLimit();

        boolean hasUploadFileInfo();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class CCSettings extends GeneratedMessageLite<CCSettings, CCSettings.Builder> implements CCSettingsOrBuilder {
        private static volatile Parser<CCSettings> PARSER = null;
        public static final int TEXT_INPUT_LIMIT_FIELD_NUMBER = 1;
        public static final int UPLOAD_FILE_INFO_FIELD_NUMBER = 2;
        private static final CCSettings DEFAULT_INSTANCE = new CCSettings();
        private int bitField0_;
        private int textInputLimit_;
        private CCUploadFileInfo uploadFileInfo_;

        static {
            GeneratedMessageLite.registerDefaultInstance(CCSettings.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<CCSettings, Builder> implements CCSettingsOrBuilder {
            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public int getTextInputLimit() {
                return ((CCSettings) this.instance).getTextInputLimit();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public CCUploadFileInfo getUploadFileInfo() {
                return ((CCSettings) this.instance).getUploadFileInfo();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public boolean hasTextInputLimit() {
                return ((CCSettings) this.instance).hasTextInputLimit();
            }

            @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
            public boolean hasUploadFileInfo() {
                return ((CCSettings) this.instance).hasUploadFileInfo();
            }

            private Builder() {
                super(CCSettings.DEFAULT_INSTANCE);
            }

            public Builder clearTextInputLimit() {
                copyOnWrite();
                ((CCSettings) this.instance).clearTextInputLimit();
                return this;
            }

            public Builder setTextInputLimit(int value) {
                copyOnWrite();
                ((CCSettings) this.instance).setTextInputLimit(value);
                return this;
            }

            public Builder setUploadFileInfo(CCUploadFileInfo value) {
                copyOnWrite();
                ((CCSettings) this.instance).setUploadFileInfo(value);
                return this;
            }

            public Builder setUploadFileInfo(CCUploadFileInfo.Builder builderForValue) {
                copyOnWrite();
                ((CCSettings) this.instance).setUploadFileInfo(builderForValue.build());
                return this;
            }

            public Builder mergeUploadFileInfo(CCUploadFileInfo value) {
                copyOnWrite();
                ((CCSettings) this.instance).mergeUploadFileInfo(value);
                return this;
            }

            public Builder clearUploadFileInfo() {
                copyOnWrite();
                ((CCSettings) this.instance).clearUploadFileInfo();
                return this;
            }
        }

        private CCSettings() {
        }

        private void clearTextInputLimit() {
            this.bitField0_ &= -2;
            this.textInputLimit_ = 0;
        }

        private void setTextInputLimit(int value) {
            this.bitField0_ |= 1;
            this.textInputLimit_ = value;
        }

        private void clearUploadFileInfo() {
            this.uploadFileInfo_ = null;
            this.bitField0_ &= -3;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public CCUploadFileInfo getUploadFileInfo() {
            CCUploadFileInfo info = this.uploadFileInfo_;
            return info == null ? CCUploadFileInfo.getDefaultInstance() : info;
        }

        private void setUploadFileInfo(CCUploadFileInfo value) {
            Objects.requireNonNull(value);
            this.uploadFileInfo_ = value;
            this.bitField0_ |= 2;
        }

        private void mergeUploadFileInfo(CCUploadFileInfo value) {
            Objects.requireNonNull(value);
            CCUploadFileInfo current = this.uploadFileInfo_;
            if (current == null || current == CCUploadFileInfo.getDefaultInstance()) {
                this.uploadFileInfo_ = value;
            } else {
                this.uploadFileInfo_ = CCUploadFileInfo.newBuilder(this.uploadFileInfo_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public boolean hasTextInputLimit() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public boolean hasUploadFileInfo() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // us.zoom.contactscenter.protos.CCIProtos.CCSettingsOrBuilder
        public int getTextInputLimit() {
            return this.textInputLimit_;
        }

        public static CCSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CCSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static CCSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static CCSettings parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static CCSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static CCSettings parseFrom(ByteBuffer bytes) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static CCSettings parseFrom(ByteBuffer bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CCSettings) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CCSettings prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<CCSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Cases follow the declaration order of GeneratedMessageLite.MethodToInvoke.
        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1009\u0001", new Object[]{"bitField0_", "textInputLimit_", "uploadFileInfo_"});
                case 3:
                    return new CCSettings();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<CCSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (CCSettings.class) {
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
  public interface IMMsgMediaOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasFileId();

    String getFileId();

    ByteString
        getFileIdBytes();

    boolean hasButtonText();

    String getButtonText();

    ByteString
        getButtonTextBytes();

    boolean hasId();

    String getId();

    ByteString
        getIdBytes();

    List<ICCFormatedText> 
        getFormatTextListList();

    ICCFormatedText getFormatTextList(int index);

    int getFormatTextListCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

}

  public  static final class IMQuickReplyContent extends
      GeneratedMessageLite<
          IMQuickReplyContent, IMQuickReplyContent.Builder> implements
      IMQuickReplyContentOrBuilder {
    private IMQuickReplyContent() {
      quickReplyList_ = emptyProtobufList();
      formatTextList_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public int getType() {
      return type_;
    }

    private void setType(int value) {
      bitField0_ |= 0x00000001;
      type_ = value;
    }

    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = 0;
    }

    public static final int QUICK_REPLY_LIST_FIELD_NUMBER = 2;
    private Internal.ProtobufList<IMMsgMedia> quickReplyList_;

    @Override
    public List<IMMsgMedia> getQuickReplyListList() {
      return quickReplyList_;
    }

    public List<? extends IMMsgMediaOrBuilder> 
        getQuickReplyListOrBuilderList() {
      return quickReplyList_;
    }

    @Override
    public int getQuickReplyListCount() {
      return quickReplyList_.size();
    }

    @Override
    public IMMsgMedia getQuickReplyList(int index) {
      return quickReplyList_.get(index);
    }

    public IMMsgMediaOrBuilder getQuickReplyListOrBuilder(
        int index) {
      return quickReplyList_.get(index);
    }
    private void ensureQuickReplyListIsMutable() {
      Internal.ProtobufList<IMMsgMedia> tmp = quickReplyList_;
      if (!tmp.isModifiable()) {
        quickReplyList_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setQuickReplyList(
        int index, IMMsgMedia value) {
      value.getClass();
  ensureQuickReplyListIsMutable();
      quickReplyList_.set(index, value);
    }

    private void addQuickReplyList(IMMsgMedia value) {
      value.getClass();
  ensureQuickReplyListIsMutable();
      quickReplyList_.add(value);
    }

    private void addQuickReplyList(
        int index, IMMsgMedia value) {
      value.getClass();
  ensureQuickReplyListIsMutable();
      quickReplyList_.add(index, value);
    }

    private void addAllQuickReplyList(
        Iterable<? extends IMMsgMedia> values) {
      ensureQuickReplyListIsMutable();
      AbstractMessageLite.addAll(
          values, quickReplyList_);
    }

    private void clearQuickReplyList() {
      quickReplyList_ = emptyProtobufList();
    }

    private void removeQuickReplyList(int index) {
      ensureQuickReplyListIsMutable();
      quickReplyList_.remove(index);
    }

    public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 3;
    private Internal.ProtobufList<ICCFormatedText> formatTextList_;

    @Override
    public List<ICCFormatedText> getFormatTextListList() {
      return formatTextList_;
    }

    public List<? extends ICCFormatedTextOrBuilder> 
        getFormatTextListOrBuilderList() {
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

    public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(
        int index) {
      return formatTextList_.get(index);
    }
    private void ensureFormatTextListIsMutable() {
      Internal.ProtobufList<ICCFormatedText> tmp = formatTextList_;
      if (!tmp.isModifiable()) {
        formatTextList_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setFormatTextList(
        int index, ICCFormatedText value) {
      value.getClass();
  ensureFormatTextListIsMutable();
      formatTextList_.set(index, value);
    }

    private void addFormatTextList(ICCFormatedText value) {
      value.getClass();
  ensureFormatTextListIsMutable();
      formatTextList_.add(value);
    }

    private void addFormatTextList(
        int index, ICCFormatedText value) {
      value.getClass();
  ensureFormatTextListIsMutable();
      formatTextList_.add(index, value);
    }

    private void addAllFormatTextList(
        Iterable<? extends ICCFormatedText> values) {
      ensureFormatTextListIsMutable();
      AbstractMessageLite.addAll(
          values, formatTextList_);
    }

    private void clearFormatTextList() {
      formatTextList_ = emptyProtobufList();
    }

    private void removeFormatTextList(int index) {
      ensureFormatTextListIsMutable();
      formatTextList_.remove(index);
    }

    public static IMQuickReplyContent parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMQuickReplyContent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static IMQuickReplyContent parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IMQuickReplyContent parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static IMQuickReplyContent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IMQuickReplyContent parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMQuickReplyContent parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMQuickReplyContent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static IMQuickReplyContent parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMQuickReplyContent parseDelimitedFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMQuickReplyContent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMQuickReplyContent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IMQuickReplyContent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(IMQuickReplyContent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          IMQuickReplyContent, Builder> implements
        IMQuickReplyContentOrBuilder {
      // Construct using CCIProtos.IMQuickReplyContent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearType() {
        copyOnWrite();
        ((IMQuickReplyContent) instance).clearType();
        return this;
      }

      public Builder setType(int value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).setType(value);
        return this;
      }

      @Override
      public boolean hasType() {
        return instance.hasType();
      }

      @Override
      public int getType() {
        return instance.getType();
      }

      @Override
      public List<IMMsgMedia> getQuickReplyListList() {
        return Collections.unmodifiableList(
            instance.getQuickReplyListList());
      }

      @Override
      public int getQuickReplyListCount() {
        return instance.getQuickReplyListCount();
      }

      @Override
      public IMMsgMedia getQuickReplyList(int index) {
        return instance.getQuickReplyList(index);
      }

      public Builder setQuickReplyList(
          int index, IMMsgMedia value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).setQuickReplyList(index, value);
        return this;
      }

      public Builder setQuickReplyList(
          int index, IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).setQuickReplyList(index,
            builderForValue.build());
        return this;
      }

      public Builder addQuickReplyList(IMMsgMedia value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addQuickReplyList(value);
        return this;
      }

      public Builder addQuickReplyList(
          int index, IMMsgMedia value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addQuickReplyList(index, value);
        return this;
      }

      public Builder addQuickReplyList(
          IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addQuickReplyList(builderForValue.build());
        return this;
      }

      public Builder addQuickReplyList(
          int index, IMMsgMedia.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addQuickReplyList(index,
            builderForValue.build());
        return this;
      }

      public Builder addAllQuickReplyList(
          Iterable<? extends IMMsgMedia> values) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addAllQuickReplyList(values);
        return this;
      }

      public Builder clearQuickReplyList() {
        copyOnWrite();
        ((IMQuickReplyContent) instance).clearQuickReplyList();
        return this;
      }

      public Builder removeQuickReplyList(int index) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).removeQuickReplyList(index);
        return this;
      }

      @Override
      public List<ICCFormatedText> getFormatTextListList() {
        return Collections.unmodifiableList(
            instance.getFormatTextListList());
      }

      @Override
      public int getFormatTextListCount() {
        return instance.getFormatTextListCount();
      }

      @Override
      public ICCFormatedText getFormatTextList(int index) {
        return instance.getFormatTextList(index);
      }

      public Builder setFormatTextList(
          int index, ICCFormatedText value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).setFormatTextList(index, value);
        return this;
      }

      public Builder setFormatTextList(
          int index, ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).setFormatTextList(index,
            builderForValue.build());
        return this;
      }

      public Builder addFormatTextList(ICCFormatedText value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addFormatTextList(value);
        return this;
      }

      public Builder addFormatTextList(
          int index, ICCFormatedText value) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addFormatTextList(index, value);
        return this;
      }

      public Builder addFormatTextList(
          ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addFormatTextList(builderForValue.build());
        return this;
      }

      public Builder addFormatTextList(
          int index, ICCFormatedText.Builder builderForValue) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addFormatTextList(index,
            builderForValue.build());
        return this;
      }

      public Builder addAllFormatTextList(
          Iterable<? extends ICCFormatedText> values) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).addAllFormatTextList(values);
        return this;
      }

      public Builder clearFormatTextList() {
        copyOnWrite();
        ((IMQuickReplyContent) instance).clearFormatTextList();
        return this;
      }

      public Builder removeFormatTextList(int index) {
        copyOnWrite();
        ((IMQuickReplyContent) instance).removeFormatTextList(index);
        return this;
      }
    }
    @Override
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IMQuickReplyContent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "type_",
            "quickReplyList_",
            IMMsgMedia.class,
            "formatTextList_",
            ICCFormatedText.class,
          };
          String info =
              "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u1004\u0000\u0002" +
              "\u001b\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<IMQuickReplyContent> parser = PARSER;
          if (parser == null) {
            synchronized (IMQuickReplyContent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IMQuickReplyContent>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final IMQuickReplyContent DEFAULT_INSTANCE;
    static {
      IMQuickReplyContent defaultInstance = new IMQuickReplyContent();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        IMQuickReplyContent.class, defaultInstance);
    }

    private static volatile Parser<IMQuickReplyContent> PARSER;

    public static Parser<IMQuickReplyContent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface IMQuickReplyContentOrBuilder extends
      MessageLiteOrBuilder {

    boolean hasType();

    int getType();

    List<IMMsgMedia> 
        getQuickReplyListList();

    IMMsgMedia getQuickReplyList(int index);

    int getQuickReplyListCount();

    List<ICCFormatedText> 
        getFormatTextListList();

    ICCFormatedText getFormatTextList(int index);

    int getFormatTextListCount();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
  }

    public static final class IMMsgMedia extends GeneratedMessageLite<IMMsgMedia, IMMsgMedia.Builder> implements IMMsgMediaOrBuilder {
        public static final int BUTTON_TEXT_FIELD_NUMBER = 3;
        private static final IMMsgMedia DEFAULT_INSTANCE;
        public static final int FILE_ID_FIELD_NUMBER = 2;
        public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        private static volatile Parser<IMMsgMedia> PARSER;
        private int bitField0_;
        private String buttonText_ = "";
        private String fileId_ = "";
        private String id_ = "";
        private Internal.ProtobufList<ICCFormatedText> formatTextList_ = GeneratedMessageLite.emptyProtobufList();

        private IMMsgMedia() {
        }

        @Override
        public boolean hasId() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getId() {
            return this.id_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(this.id_);
        }

        private void setId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.id_ = value;
        }

        private void setIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void clearId() {
            this.bitField0_ &= -2;
            this.id_ = getDefaultInstance().getId();
        }

        @Override
        public boolean hasFileId() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getFileId() {
            return this.fileId_;
        }

        @Override
        public ByteString getFileIdBytes() {
            return ByteString.copyFromUtf8(this.fileId_);
        }

        private void setFileId(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.fileId_ = value;
        }

        private void setFileIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileId_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearFileId() {
            this.bitField0_ &= -3;
            this.fileId_ = getDefaultInstance().getFileId();
        }

        @Override
        public boolean hasButtonText() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public String getButtonText() {
            return this.buttonText_;
        }

        @Override
        public ByteString getButtonTextBytes() {
            return ByteString.copyFromUtf8(this.buttonText_);
        }

        private void setButtonText(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.buttonText_ = value;
        }

        private void setButtonTextBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.buttonText_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearButtonText() {
            this.bitField0_ &= -5;
            this.buttonText_ = getDefaultInstance().getButtonText();
        }

        @Override
        public List<ICCFormatedText> getFormatTextListList() {
            return this.formatTextList_;
        }

        public List<? extends ICCFormatedTextOrBuilder> getFormatTextListOrBuilderList() {
            return this.formatTextList_;
        }

        @Override
        public int getFormatTextListCount() {
            return this.formatTextList_.size();
        }

        @Override
        public ICCFormatedText getFormatTextList(int index) {
            return this.formatTextList_.get(index);
        }

        public ICCFormatedTextOrBuilder getFormatTextListOrBuilder(int index) {
            return this.formatTextList_.get(index);
        }

        private void ensureFormatTextListIsMutable() {
            Internal.ProtobufList<ICCFormatedText> protobufList = this.formatTextList_;
            if (!protobufList.isModifiable()) {
                this.formatTextList_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void setFormatTextList(int index, ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.set(index, value);
        }

        private void addFormatTextList(ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(value);
        }

        private void addFormatTextList(int index, ICCFormatedText value) {
            Objects.requireNonNull(value);
            ensureFormatTextListIsMutable();
            this.formatTextList_.add(index, value);
        }

        private void addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
            ensureFormatTextListIsMutable();
            AbstractMessageLite.addAll(values, this.formatTextList_);
        }

        private void clearFormatTextList() {
            this.formatTextList_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void removeFormatTextList(int index) {
            ensureFormatTextListIsMutable();
            this.formatTextList_.remove(index);
        }

        public static IMMsgMedia parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMMsgMedia parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMMsgMedia parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMMsgMedia parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMMsgMedia parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMMsgMedia prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMMsgMedia, Builder> implements IMMsgMediaOrBuilder {
            private Builder() {
                super(IMMsgMedia.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasId() {
                return ((IMMsgMedia) this.instance).hasId();
            }

            @Override
            public String getId() {
                return ((IMMsgMedia) this.instance).getId();
            }

            @Override
            public ByteString getIdBytes() {
                return ((IMMsgMedia) this.instance).getIdBytes();
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setIdBytes(value);
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearId();
                return this;
            }

            @Override
            public boolean hasFileId() {
                return ((IMMsgMedia) this.instance).hasFileId();
            }

            @Override
            public String getFileId() {
                return ((IMMsgMedia) this.instance).getFileId();
            }

            @Override
            public ByteString getFileIdBytes() {
                return ((IMMsgMedia) this.instance).getFileIdBytes();
            }

            public Builder setFileId(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFileId(value);
                return this;
            }

            public Builder setFileIdBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFileIdBytes(value);
                return this;
            }

            public Builder clearFileId() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearFileId();
                return this;
            }

            @Override
            public boolean hasButtonText() {
                return ((IMMsgMedia) this.instance).hasButtonText();
            }

            @Override
            public String getButtonText() {
                return ((IMMsgMedia) this.instance).getButtonText();
            }

            @Override
            public ByteString getButtonTextBytes() {
                return ((IMMsgMedia) this.instance).getButtonTextBytes();
            }

            public Builder setButtonText(String value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setButtonText(value);
                return this;
            }

            public Builder setButtonTextBytes(ByteString value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setButtonTextBytes(value);
                return this;
            }

            public Builder clearButtonText() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearButtonText();
                return this;
            }

            @Override
            public List<ICCFormatedText> getFormatTextListList() {
                return Collections.unmodifiableList(((IMMsgMedia) this.instance).getFormatTextListList());
            }

            @Override
            public int getFormatTextListCount() {
                return ((IMMsgMedia) this.instance).getFormatTextListCount();
            }

            @Override
            public ICCFormatedText getFormatTextList(int index) {
                return ((IMMsgMedia) this.instance).getFormatTextList(index);
            }

            public Builder setFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFormatTextList(index, value);
                return this;
            }

            public Builder setFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).setFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(value);
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText value) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(index, value);
                return this;
            }

            public Builder addFormatTextList(ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(builderForValue.build());
                return this;
            }

            public Builder addFormatTextList(int index, ICCFormatedText.Builder builderForValue) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addFormatTextList(index, builderForValue.build());
                return this;
            }

            public Builder addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).addAllFormatTextList(values);
                return this;
            }

            public Builder clearFormatTextList() {
                copyOnWrite();
                ((IMMsgMedia) this.instance).clearFormatTextList();
                return this;
            }

            public Builder removeFormatTextList(int index) {
                copyOnWrite();
                ((IMMsgMedia) this.instance).removeFormatTextList(index);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u001b", new Object[]{"bitField0_", "id_", "fileId_", "buttonText_", "formatTextList_", ICCFormatedText.class});
                case 3:
                    return new IMMsgMedia();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<IMMsgMedia> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMMsgMedia.class) {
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

        static {
            IMMsgMedia defaultInstance = new IMMsgMedia();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(IMMsgMedia.class, defaultInstance);
        }

        public static IMMsgMedia getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<IMMsgMedia> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static final class IMFileContent extends GeneratedMessageLite<IMFileContent, IMFileContent.Builder> implements IMFileContentOrBuilder {
        private static final IMFileContent DEFAULT_INSTANCE = new IMFileContent();
        public static final int FILE_KEY_FIELD_NUMBER = 1;
        public static final int FILE_NAME_FIELD_NUMBER = 3;
        public static final int FILE_SIZE_FIELD_NUMBER = 4;
        private static volatile Parser<IMFileContent> PARSER = null;
        public static final int SIGNED_URL_FIELD_NUMBER = 2;
        private int bitField0_;
        private long fileSize_;
        private String fileKey_ = "";
        private String signedUrl_ = "";
        private String fileName_ = "";

        private IMFileContent() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(IMFileContent.class, DEFAULT_INSTANCE);
        }

        public String getFileKey() {
            return this.fileKey_;
        }

        public ByteString getFileKeyBytes() {
            return ByteString.copyFromUtf8(this.fileKey_);
        }

        private void setFileKey(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 1;
            this.fileKey_ = value;
        }

        private void setFileKeyBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileKey_ = value.toStringUtf8();
            this.bitField0_ |= 1;
        }

        private void clearFileKey() {
            this.bitField0_ &= -2;
            this.fileKey_ = getDefaultInstance().getFileKey();
        }

        public boolean hasFileKey() {
            return (this.bitField0_ & 1) != 0;
        }

        public String getSignedUrl() {
            return this.signedUrl_;
        }

        public ByteString getSignedUrlBytes() {
            return ByteString.copyFromUtf8(this.signedUrl_);
        }

        private void setSignedUrl(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 2;
            this.signedUrl_ = value;
        }

        private void setSignedUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.signedUrl_ = value.toStringUtf8();
            this.bitField0_ |= 2;
        }

        private void clearSignedUrl() {
            this.bitField0_ &= -3;
            this.signedUrl_ = getDefaultInstance().getSignedUrl();
        }

        public boolean hasSignedUrl() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getFileName() {
            return this.fileName_;
        }

        public ByteString getFileNameBytes() {
            return ByteString.copyFromUtf8(this.fileName_);
        }

        private void setFileName(String value) {
            Objects.requireNonNull(value);
            this.bitField0_ |= 4;
            this.fileName_ = value;
        }

        private void setFileNameBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fileName_ = value.toStringUtf8();
            this.bitField0_ |= 4;
        }

        private void clearFileName() {
            this.bitField0_ &= -5;
            this.fileName_ = getDefaultInstance().getFileName();
        }

        public boolean hasFileName() {
            return (this.bitField0_ & 4) != 0;
        }

        public long getFileSize() {
            return this.fileSize_;
        }

        private void setFileSize(long value) {
            this.bitField0_ |= 8;
            this.fileSize_ = value;
        }

        private void clearFileSize() {
            this.bitField0_ &= -9;
            this.fileSize_ = 0;
        }

        public boolean hasFileSize() {
            return (this.bitField0_ & 8) != 0;
        }

        public static IMFileContent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(IMFileContent prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<IMFileContent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested lite-runtime operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"bitField0_", "fileKey_", "signedUrl_", "fileName_", "fileSize_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1002\u0003",
                            objects);
                }
                case 3:
                    return new IMFileContent();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<IMFileContent> parser = PARSER;
                    if (parser == null) {
                        synchronized (IMFileContent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static IMFileContent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static IMFileContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static IMFileContent parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMFileContent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static IMFileContent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static IMFileContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<IMFileContent, Builder> implements IMFileContentOrBuilder {
            private Builder() {
                super(IMFileContent.DEFAULT_INSTANCE);
            }

            public Builder clearFileKey() {
                copyOnWrite();
                instance.clearFileKey();
                return this;
            }

            public Builder clearFileName() {
                copyOnWrite();
                instance.clearFileName();
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                instance.clearFileSize();
                return this;
            }

            public Builder clearSignedUrl() {
                copyOnWrite();
                instance.clearSignedUrl();
                return this;
            }

            public String getFileKey() {
                return instance.getFileKey();
            }

            public ByteString getFileKeyBytes() {
                return instance.getFileKeyBytes();
            }

            public String getFileName() {
                return instance.getFileName();
            }

            public ByteString getFileNameBytes() {
                return instance.getFileNameBytes();
            }

            public long getFileSize() {
                return instance.getFileSize();
            }

            public String getSignedUrl() {
                return instance.getSignedUrl();
            }

            public ByteString getSignedUrlBytes() {
                return instance.getSignedUrlBytes();
            }

            public boolean hasFileKey() {
                return instance.hasFileKey();
            }

            public boolean hasFileName() {
                return instance.hasFileName();
            }

            public boolean hasFileSize() {
                return instance.hasFileSize();
            }

            public boolean hasSignedUrl() {
                return instance.hasSignedUrl();
            }

            public Builder setFileKey(String value) {
                copyOnWrite();
                instance.setFileKey(value);
                return this;
            }

            public Builder setFileKeyBytes(ByteString value) {
                copyOnWrite();
                instance.setFileKeyBytes(value);
                return this;
            }

            public Builder setFileName(String value) {
                copyOnWrite();
                instance.setFileName(value);
                return this;
            }

            public Builder setFileNameBytes(ByteString value) {
                copyOnWrite();
                instance.setFileNameBytes(value);
                return this;
            }

            public Builder setFileSize(long value) {
                copyOnWrite();
                instance.setFileSize(value);
                return this;
            }

            public Builder setSignedUrl(String value) {
                copyOnWrite();
                instance.setSignedUrl(value);
                return this;
            }

            public Builder setSignedUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setSignedUrlBytes(value);
                return this;
            }
        }
    }

    public interface MsgListOrBuilder extends MessageLiteOrBuilder {
        @Override
        MessageLite getDefaultInstanceForType();

        CCIMMsg getList(int i);

        int getListCount();

        List<CCIMMsg> getListList();

        @Override
        boolean isInitialized();
    }

    public static final class MsgList extends GeneratedMessageLite<MsgList, MsgList.Builder> implements MsgListOrBuilder {
        private static final MsgList DEFAULT_INSTANCE = new MsgList();
        public static final int LIST_FIELD_NUMBER = 1;
        private static volatile Parser<MsgList> PARSER = null;
        private Internal.ProtobufList<CCIMMsg> list_ = emptyProtobufList();

        private MsgList() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(MsgList.class, DEFAULT_INSTANCE);
        }

        public List<CCIMMsg> getListList() {
            return this.list_;
        }

        public List<? extends CCIMMsgOrBuilder> getListOrBuilderList() {
            return this.list_;
        }

        public int getListCount() {
            return this.list_.size();
        }

        public CCIMMsg getList(int index) {
            return this.list_.get(index);
        }

        public CCIMMsgOrBuilder getListOrBuilder(int index) {
            return this.list_.get(index);
        }

        private void ensureListIsMutable() {
            Internal.ProtobufList<CCIMMsg> tmp = this.list_;
            if (!tmp.isModifiable()) {
                this.list_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setList(int index, CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.set(index, value);
        }

        private void addList(CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(value);
        }

        private void addList(int index, CCIMMsg value) {
            Objects.requireNonNull(value);
            ensureListIsMutable();
            this.list_.add(index, value);
        }

        private void addAllList(Iterable<? extends CCIMMsg> values) {
            ensureListIsMutable();
            AbstractMessageLite.addAll(values, this.list_);
        }

        private void clearList() {
            this.list_ = emptyProtobufList();
        }

        private void removeList(int index) {
            ensureListIsMutable();
            this.list_.remove(index);
        }

        public static MsgList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(MsgList prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<MsgList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        // Dispatches on the ordinal of the requested lite-runtime operation.
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2: {
                    Object[] objects = {"list_", CCIMMsg.class};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
                }
                case 3:
                    return new MsgList();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<MsgList> parser = PARSER;
                    if (parser == null) {
                        synchronized (MsgList.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static MsgList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MsgList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MsgList parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MsgList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MsgList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MsgList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<MsgList, Builder> implements MsgListOrBuilder {
            private Builder() {
                super(MsgList.DEFAULT_INSTANCE);
            }

            public List<CCIMMsg> getListList() {
                return Collections.unmodifiableList(instance.getListList());
            }

            public int getListCount() {
                return instance.getListCount();
            }

            public CCIMMsg getList(int index) {
                return instance.getList(index);
            }

            public Builder setList(int index, CCIMMsg value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }

            public Builder setList(int index, CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.setList(index, builderForValue.build());
                return this;
            }

            public Builder addList(CCIMMsg value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }

            public Builder addList(int index, CCIMMsg value) {
                copyOnWrite();
                instance.addList(index, value);
                return this;
            }

            public Builder addList(CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.addList(builderForValue.build());
                return this;
            }

            public Builder addList(int index, CCIMMsg.Builder builderForValue) {
                copyOnWrite();
                instance.addList(index, builderForValue.build());
                return this;
            }

            public Builder addAllList(Iterable<? extends CCIMMsg> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }

            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }

            public Builder removeList(int index) {
                copyOnWrite();
                instance.removeList(index);
                return this;
            }
        }
    }

    public static final class ICCFormatedText extends GeneratedMessageLite<ICCFormatedText, ICCFormatedText.Builder> implements ICCFormatedTextOrBuilder {
        public static final int BACKGROUND_COLOR_FIELD_NUMBER = 4;
        private static final ICCFormatedText DEFAULT_INSTANCE = new ICCFormatedText();
        public static final int COLOR_FIELD_NUMBER = 3;
        public static final int FONT_SIZE_FIELD_NUMBER = 20;
        public static final int HAS_ATTRIBUTE_FIELD_NUMBER = 2;
        public static final int HEADER_TYPE_FIELD_NUMBER = 15;
        public static final int INDENT_COUNT_FIELD_NUMBER = 16;
        public static final int ISLIST_FIELD_NUMBER = 18;
        public static final int IS_BLOCK_FIELD_NUMBER = 12;
        public static final int IS_BOLD_FIELD_NUMBER = 5;
        public static final int IS_EMOJI_FIELD_NUMBER = 11;
        public static final int IS_HEADER_FIELD_NUMBER = 14;
        public static final int IS_INDENT_FIELD_NUMBER = 13;
        public static final int IS_ITALIC_FIELD_NUMBER = 7;
        public static final int IS_LINK_FIELD_NUMBER = 9;
        public static final int IS_QUOTE_FIELD_NUMBER = 17;
        public static final int IS_STRIKETHROUGH_FIELD_NUMBER = 8;
        public static final int IS_UNDERLINE_FIELD_NUMBER = 6;
        public static final int LINK_URL_FIELD_NUMBER = 10;
        public static final int LIST_TYPE_FIELD_NUMBER = 19;
        public static final int NEXT_FORMAT_TEXT_FIELD_NUMBER = 21;
        private static volatile Parser<ICCFormatedText> PARSER = null;
        public static final int TEXT_FIELD_NUMBER = 1;
        private String backgroundColor_ = "";
        private int bitField0_;
        private String color_ = "";
        private int fontSize_;
        private boolean hasAttribute_;
        private int headerType_;
        private int indentCount_;
        private boolean isBlock_;
        private boolean isBold_;
        private boolean isEmoji_;
        private boolean isHeader_;
        private boolean isIndent_;
        private boolean isItalic_;
        private boolean isLink_;
        private boolean isList_;
        private boolean isQuote_;
        private boolean isStrikethrough_;
        private boolean isUnderline_;
        private int listType_;
        private ICCFormatedText nextFormatText_;
        private String linkUrl_ = "";
        private String text_ = "";

        private ICCFormatedText() {
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(ICCFormatedText.class, DEFAULT_INSTANCE);
        }

        private void clearBackgroundColor() {
            this.bitField0_ &= -9;
            this.backgroundColor_ = getDefaultInstance().getBackgroundColor();
        }

        private void clearColor() {
            this.bitField0_ &= -5;
            this.color_ = getDefaultInstance().getColor();
        }

        private void clearFontSize() {
            this.bitField0_ &= ~0x80000;
            this.fontSize_ = 0;
        }

        private void clearHasAttribute() {
            this.bitField0_ &= -3;
            this.hasAttribute_ = false;
        }

        private void clearHeaderType() {
            this.bitField0_ &= ~0x4000;
            this.headerType_ = 0;
        }
    @Override
    public boolean hasText() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public String getText() {
      return text_;
    }
    @Override
    public ByteString
        getTextBytes() {
      return ByteString.copyFromUtf8(text_);
    }
    private void setText(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000001;
      text_ = value;
    }
    private void setTextBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      text_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }
    private void clearText() {
      bitField0_ = (bitField0_ & ~0x00000001);
      text_ = getDefaultInstance().getText();
    }
    @Override
    public boolean hasHasAttribute() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public boolean getHasAttribute() {
      return hasAttribute_;
    }
    private void setHasAttribute(boolean value) {
      bitField0_ |= 0x00000002;
      hasAttribute_ = value;
    }
    @Override
    public boolean hasColor() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @Override
    public String getColor() {
      return color_;
    }
    @Override
    public ByteString
        getColorBytes() {
      return ByteString.copyFromUtf8(color_);
    }
    private void setColor(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000004;
      color_ = value;
    }
    private void setColorBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      color_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }
    @Override
    public boolean hasBackgroundColor() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @Override
    public String getBackgroundColor() {
      return backgroundColor_;
    }
    @Override
    public ByteString
        getBackgroundColorBytes() {
      return ByteString.copyFromUtf8(backgroundColor_);
    }
    private void setBackgroundColor(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000008;
      backgroundColor_ = value;
    }
    private void setBackgroundColorBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      backgroundColor_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }
    @Override
    public boolean hasIsBold() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @Override
    public boolean getIsBold() {
      return isBold_;
    }
    private void setIsBold(boolean value) {
      bitField0_ |= 0x00000010;
      isBold_ = value;
    }
    private void clearIsBold() {
      bitField0_ = (bitField0_ & ~0x00000010);
      isBold_ = false;
    }
    @Override
    public boolean hasIsUnderline() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @Override
    public boolean getIsUnderline() {
      return isUnderline_;
    }
    private void setIsUnderline(boolean value) {
      bitField0_ |= 0x00000020;
      isUnderline_ = value;
    }
    private void clearIsUnderline() {
      bitField0_ = (bitField0_ & ~0x00000020);
      isUnderline_ = false;
    }
    @Override
    public boolean hasIsItalic() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @Override
    public boolean getIsItalic() {
      return isItalic_;
    }
    private void setIsItalic(boolean value) {
      bitField0_ |= 0x00000040;
      isItalic_ = value;
    }
    private void clearIsItalic() {
      bitField0_ = (bitField0_ & ~0x00000040);
      isItalic_ = false;
    }
    @Override
    public boolean hasIsStrikethrough() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @Override
    public boolean getIsStrikethrough() {
      return isStrikethrough_;
    }
    private void setIsStrikethrough(boolean value) {
      bitField0_ |= 0x00000080;
      isStrikethrough_ = value;
    }
    private void clearIsStrikethrough() {
      bitField0_ = (bitField0_ & ~0x00000080);
      isStrikethrough_ = false;
    }
    @Override
    public boolean hasIsLink() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @Override
    public boolean getIsLink() {
      return isLink_;
    }
    private void setIsLink(boolean value) {
      bitField0_ |= 0x00000100;
      isLink_ = value;
    }
    private void clearIsLink() {
      bitField0_ = (bitField0_ & ~0x00000100);
      isLink_ = false;
    }
    @Override
    public boolean hasLinkUrl() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @Override
    public String getLinkUrl() {
      return linkUrl_;
    }
    @Override
    public ByteString
        getLinkUrlBytes() {
      return ByteString.copyFromUtf8(linkUrl_);
    }
    private void setLinkUrl(
        String value) {
      Objects.requireNonNull(value);
      bitField0_ |= 0x00000200;
      linkUrl_ = value;
    }
    private void setLinkUrlBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      linkUrl_ = value.toStringUtf8();
      bitField0_ |= 0x00000200;
    }
    private void clearLinkUrl() {
      bitField0_ = (bitField0_ & ~0x00000200);
      linkUrl_ = getDefaultInstance().getLinkUrl();
    }
    @Override
    public boolean hasIsEmoji() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @Override
    public boolean getIsEmoji() {
      return isEmoji_;
    }
    private void setIsEmoji(boolean value) {
      bitField0_ |= 0x00000400;
      isEmoji_ = value;
    }
    private void clearIsEmoji() {
      bitField0_ = (bitField0_ & ~0x00000400);
      isEmoji_ = false;
    }
    @Override
    public boolean hasIsBlock() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @Override
    public boolean getIsBlock() {
      return isBlock_;
    }
    private void setIsBlock(boolean value) {
      bitField0_ |= 0x00000800;
      isBlock_ = value;
    }
    private void clearIsBlock() {
      bitField0_ = (bitField0_ & ~0x00000800);
      isBlock_ = false;
    }
    @Override
    public boolean hasIsIndent() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @Override
    public boolean getIsIndent() {
      return isIndent_;
    }
    private void setIsIndent(boolean value) {
      bitField0_ |= 0x00001000;
      isIndent_ = value;
    }
    private void clearIsIndent() {
      bitField0_ = (bitField0_ & ~0x00001000);
      isIndent_ = false;
    }
    @Override
    public boolean hasIsHeader() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    @Override
    public boolean getIsHeader() {
      return isHeader_;
    }
    private void setIsHeader(boolean value) {
      bitField0_ |= 0x00002000;
      isHeader_ = value;
    }
    private void clearIsHeader() {
      bitField0_ = (bitField0_ & ~0x00002000);
      isHeader_ = false;
    }
    @Override
    public boolean hasHeaderType() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    @Override
    public int getHeaderType() {
      return headerType_;
    }
    private void setHeaderType(int value) {
      bitField0_ |= 0x00004000;
      headerType_ = value;
    }
    @Override
    public boolean hasIndentCount() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    @Override
    public int getIndentCount() {
      return indentCount_;
    }
    private void setIndentCount(int value) {
      bitField0_ |= 0x00008000;
      indentCount_ = value;
    }
    private void clearIndentCount() {
      bitField0_ = (bitField0_ & ~0x00008000);
      indentCount_ = 0;
    }
    @Override
    public boolean hasIsQuote() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    @Override
    public boolean getIsQuote() {
      return isQuote_;
    }
    private void setIsQuote(boolean value) {
      bitField0_ |= 0x00010000;
      isQuote_ = value;
    }
    private void clearIsQuote() {
      bitField0_ = (bitField0_ & ~0x00010000);
      isQuote_ = false;
    }
    @Override
    public boolean hasIsList() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    @Override
    public boolean getIsList() {
      return isList_;
    }
    private void setIsList(boolean value) {
      bitField0_ |= 0x00020000;
      isList_ = value;
    }
    private void clearIsList() {
      bitField0_ = (bitField0_ & ~0x00020000);
      isList_ = false;
    }
    @Override
    public boolean hasListType() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    @Override
    public int getListType() {
      return listType_;
    }
    private void setListType(int value) {
      bitField0_ |= 0x00040000;
      listType_ = value;
    }
    private void clearListType() {
      bitField0_ = (bitField0_ & ~0x00040000);
      listType_ = 0;
    }
    @Override
    public boolean hasFontSize() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    @Override
    public int getFontSize() {
      return fontSize_;
    }
    private void setFontSize(int value) {
      bitField0_ |= 0x00080000;
      fontSize_ = value;
    }
    @Override
    public boolean hasNextFormatText() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    @Override
    public ICCFormatedText getNextFormatText() {
      return nextFormatText_ == null ? getDefaultInstance() : nextFormatText_;
    }
    private void setNextFormatText(ICCFormatedText value) {
      Objects.requireNonNull(value);
      nextFormatText_ = value;
      bitField0_ |= 0x00100000;
      }
    @SuppressWarnings("ReferenceEquality")
    private void mergeNextFormatText(ICCFormatedText value) {
      Objects.requireNonNull(value);
      if (nextFormatText_ != null &&
          nextFormatText_ != ICCFormatedText.getDefaultInstance()) {
        nextFormatText_ =
          ICCFormatedText.newBuilder(nextFormatText_).mergeFrom(value).buildPartial();
      } else {
        nextFormatText_ = value;
      }
      bitField0_ |= 0x00100000;
    }
    private void clearNextFormatText() {  nextFormatText_ = null;
      bitField0_ = (bitField0_ & ~0x00100000);
    }

    public static ICCFormatedText parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ICCFormatedText parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ICCFormatedText parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ICCFormatedText parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ICCFormatedText parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ICCFormatedText prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      // Dispatch on the ordinal of the requested operation.
      switch (method.ordinal()) {
        case 3: {
          return new ICCFormatedText();
        }
        case 4: {
          return new Builder();
        }
        case 2: {
            Object[] objects = new Object[]{
              "bitField0_",
              "text_",
              "hasAttribute_",
              "color_",
              "backgroundColor_",
              "isBold_",
              "isUnderline_",
              "isItalic_",
              "isStrikethrough_",
              "isLink_",
              "linkUrl_",
              "isEmoji_",
              "isBlock_",
              "isIndent_",
              "isHeader_",
              "headerType_",
              "indentCount_",
              "isQuote_",
              "isList_",
              "listType_",
              "fontSize_",
              "nextFormatText_",
            };
            String info =
                "\u0000\u0015\u0000\u0001\u0001\u0015\u0015\u0000\u0000\u0000\u0001\u1208\u0000\u0002" +
                "\u1007\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1007\u0004\u0006\u1007\u0005" +
                "\u0007\u1007\u0006\b\u1007\u0007\t\u1007\b\n\u1208\t\u000b\u1007\n\f\u1007\u000b\r\u1007" +
                "\f\u000e\u1007\r\u000f\u1004\u000e\u0010\u1004\u000f\u0011\u1007\u0010\u0012\u1007" +
                "\u0011\u0013\u1004\u0012\u0014\u1004\u0013\u0015\u1009\u0014";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case 5: {
          return DEFAULT_INSTANCE;
        }
        case 6: {
          Parser<ICCFormatedText> parser = PARSER;
          if (parser == null) {
            synchronized (ICCFormatedText.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<ICCFormatedText>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    public static ICCFormatedText getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ICCFormatedText> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for ICCFormatedText. Every setter and clearer goes through copyOnWrite, and each one
     * returns this so calls can be chained.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            ICCFormatedText, Builder> implements
        ICCFormatedTextOrBuilder {
      /**
       * A new builder starts from the default instance, with every field unset.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder clearBackgroundColor() {
        // copyOnWrite runs before every mutation, so a message already returned by build() is
        // never changed afterwards.
        copyOnWrite();
        ((ICCFormatedText) instance).clearBackgroundColor();
        return this;
      }

      public Builder clearColor() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearColor();
        return this;
      }

      public Builder clearFontSize() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearFontSize();
        return this;
      }

      public Builder clearHasAttribute() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearHasAttribute();
        return this;
      }

      public Builder clearHeaderType() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearHeaderType();
        return this;
      }

      public Builder clearIndentCount() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIndentCount();
        return this;
      }

      public Builder clearIsBlock() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsBlock();
        return this;
      }

      public Builder clearIsBold() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsBold();
        return this;
      }

      public Builder clearIsEmoji() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsEmoji();
        return this;
      }

      public Builder clearIsHeader() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsHeader();
        return this;
      }

      public Builder clearIsIndent() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsIndent();
        return this;
      }

      public Builder clearIsItalic() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsItalic();
        return this;
      }

      public Builder clearIsLink() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsLink();
        return this;
      }

      public Builder clearIsList() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsList();
        return this;
      }

      public Builder clearIsQuote() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsQuote();
        return this;
      }

      public Builder clearIsStrikethrough() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsStrikethrough();
        return this;
      }

      public Builder clearIsUnderline() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearIsUnderline();
        return this;
      }

      public Builder clearLinkUrl() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearLinkUrl();
        return this;
      }

      public Builder clearListType() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearListType();
        return this;
      }

      public Builder clearNextFormatText() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearNextFormatText();
        return this;
      }

      public Builder clearText() {
        copyOnWrite();
        ((ICCFormatedText) instance).clearText();
        return this;
      }

      @Override
      public String getBackgroundColor() {
        // Getters read the builder's current instance without copying it.
        return instance.getBackgroundColor();
      }

      @Override
      public com.google.protobuf.ByteString getBackgroundColorBytes() {
        return instance.getBackgroundColorBytes();
      }

      @Override
      public String getColor() {
        return instance.getColor();
      }

      @Override
      public com.google.protobuf.ByteString getColorBytes() {
        return instance.getColorBytes();
      }

      @Override
      public int getFontSize() {
        return instance.getFontSize();
      }

      @Override
      public boolean getHasAttribute() {
        return instance.getHasAttribute();
      }

      @Override
      public int getHeaderType() {
        return instance.getHeaderType();
      }

      @Override
      public int getIndentCount() {
        return instance.getIndentCount();
      }

      @Override
      public boolean getIsBlock() {
        return instance.getIsBlock();
      }

      @Override
      public boolean getIsBold() {
        return instance.getIsBold();
      }

      @Override
      public boolean getIsEmoji() {
        return instance.getIsEmoji();
      }

      @Override
      public boolean getIsHeader() {
        return instance.getIsHeader();
      }

      @Override
      public boolean getIsIndent() {
        return instance.getIsIndent();
      }

      @Override
      public boolean getIsItalic() {
        return instance.getIsItalic();
      }

      @Override
      public boolean getIsLink() {
        return instance.getIsLink();
      }

      @Override
      public boolean getIsList() {
        return instance.getIsList();
      }

      @Override
      public boolean getIsQuote() {
        return instance.getIsQuote();
      }

      @Override
      public boolean getIsStrikethrough() {
        return instance.getIsStrikethrough();
      }

      @Override
      public boolean getIsUnderline() {
        return instance.getIsUnderline();
      }

      @Override
      public String getLinkUrl() {
        return instance.getLinkUrl();
      }

      @Override
      public com.google.protobuf.ByteString getLinkUrlBytes() {
        return instance.getLinkUrlBytes();
      }

      @Override
      public int getListType() {
        return instance.getListType();
      }

      @Override
      public ICCFormatedText getNextFormatText() {
        return instance.getNextFormatText();
      }

      @Override
      public String getText() {
        return instance.getText();
      }

      @Override
      public com.google.protobuf.ByteString getTextBytes() {
        return instance.getTextBytes();
      }

      @Override
      public boolean hasBackgroundColor() {
        return instance.hasBackgroundColor();
      }

      @Override
      public boolean hasColor() {
        return instance.hasColor();
      }

      @Override
      public boolean hasFontSize() {
        return instance.hasFontSize();
      }

      @Override
      public boolean hasHasAttribute() {
        return instance.hasHasAttribute();
      }

      @Override
      public boolean hasHeaderType() {
        return instance.hasHeaderType();
      }

      @Override
      public boolean hasIndentCount() {
        return instance.hasIndentCount();
      }

      @Override
      public boolean hasIsBlock() {
        return instance.hasIsBlock();
      }

      @Override
      public boolean hasIsBold() {
        return instance.hasIsBold();
      }

      @Override
      public boolean hasIsEmoji() {
        return instance.hasIsEmoji();
      }

      @Override
      public boolean hasIsHeader() {
        return instance.hasIsHeader();
      }

      @Override
      public boolean hasIsIndent() {
        return instance.hasIsIndent();
      }

      @Override
      public boolean hasIsItalic() {
        return instance.hasIsItalic();
      }

      @Override
      public boolean hasIsLink() {
        return instance.hasIsLink();
      }

      @Override
      public boolean hasIsList() {
        return instance.hasIsList();
      }

      @Override
      public boolean hasIsQuote() {
        return instance.hasIsQuote();
      }

      @Override
      public boolean hasIsStrikethrough() {
        return instance.hasIsStrikethrough();
      }

      @Override
      public boolean hasIsUnderline() {
        return instance.hasIsUnderline();
      }

      @Override
      public boolean hasLinkUrl() {
        return instance.hasLinkUrl();
      }

      @Override
      public boolean hasListType() {
        return instance.hasListType();
      }

      @Override
      public boolean hasNextFormatText() {
        return instance.hasNextFormatText();
      }

      @Override
      public boolean hasText() {
        return instance.hasText();
      }

      /**
       * Merges into any nextFormatText that is already set instead of replacing it. See the merge
       * rule in CCIMMsg.mergeFileContent.
       */
      public Builder mergeNextFormatText(ICCFormatedText value) {
        copyOnWrite();
        ((ICCFormatedText) instance).mergeNextFormatText(value);
        return this;
      }

      public Builder setBackgroundColor(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setBackgroundColor(value);
        return this;
      }
      public Builder setBackgroundColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setBackgroundColorBytes(value);
        return this;
      }
      public Builder setColor(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setColor(value);
        return this;
      }
      public Builder setColorBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setColorBytes(value);
        return this;
      }
      public Builder setFontSize(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setFontSize(value);
        return this;
      }
      public Builder setHasAttribute(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setHasAttribute(value);
        return this;
      }
      public Builder setHeaderType(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setHeaderType(value);
        return this;
      }
      public Builder setIndentCount(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIndentCount(value);
        return this;
      }
      public Builder setIsBlock(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsBlock(value);
        return this;
      }
      public Builder setIsBold(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsBold(value);
        return this;
      }
      public Builder setIsEmoji(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsEmoji(value);
        return this;
      }
      public Builder setIsHeader(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsHeader(value);
        return this;
      }
      public Builder setIsIndent(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsIndent(value);
        return this;
      }
      public Builder setIsItalic(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsItalic(value);
        return this;
      }
      public Builder setIsLink(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsLink(value);
        return this;
      }
      public Builder setIsList(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsList(value);
        return this;
      }
      public Builder setIsQuote(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsQuote(value);
        return this;
      }
      public Builder setIsStrikethrough(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsStrikethrough(value);
        return this;
      }
      public Builder setIsUnderline(boolean value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setIsUnderline(value);
        return this;
      }
      public Builder setLinkUrl(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setLinkUrl(value);
        return this;
      }
      public Builder setLinkUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setLinkUrlBytes(value);
        return this;
      }
      public Builder setListType(int value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setListType(value);
        return this;
      }
      public Builder setNextFormatText(ICCFormatedText value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setNextFormatText(value);
        return this;
      }
      public Builder setNextFormatText(
          Builder builderForValue) {
        // The nested builder is built right away. Later changes to builderForValue do not reach
        // this message, and build() throws if the nested message is not initialized.
        copyOnWrite();
        ((ICCFormatedText) instance).setNextFormatText(builderForValue.build());
        return this;
      }
      public Builder setText(
          String value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setText(value);
        return this;
      }
      public Builder setTextBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((ICCFormatedText) instance).setTextBytes(value);
        return this;
      }
    }

}

  /**
   * Immutable chat message. Its mutators are private, and changes go through Builder, which copies
   * before writing.
   */
  public static final class CCIMMsg extends
      GeneratedMessageLite<CCIMMsg, CCIMMsg.Builder> implements
      CCIMMsgOrBuilder {

    /**
     * A single shared default instance serves as the template for builders and parsing. It must
     * never be mutated.
     */
    private static final CCIMMsg DEFAULT_INSTANCE = new CCIMMsg();
    /**
     * Declared volatile so that, once assigned, the parser reference is seen by every thread.
     */
    private static volatile com.google.protobuf.Parser<CCIMMsg> PARSER;

    static {
      // Registered so the protobuf runtime can find the default instance from the class alone.
      GeneratedMessageLite.registerDefaultInstance(CCIMMsg.class, DEFAULT_INSTANCE);
    }

    public static com.google.protobuf.Parser<CCIMMsg> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    // Presence bits of the optional fields.
    private int bitField0_;
    /**
     * These field numbers are the tags written on the wire. Changing one breaks reading of data
     * that is already encoded. Each optional field takes one bit of bitField0_ in field-number
     * order, and the repeated fields 7 and 10 are skipped: msgType 0x1, msgId 0x2, timeStamp 0x4,
     * fromName 0x8, fromId 0x10, text 0x20, contentType 0x40, fileContent 0x80, quickReply 0x100,
     * engagementId 0x200, taskId 0x400. For example, setting msgId and text gives 0x22, and
     * clearing text afterwards leaves 0x02.
     */
    public static final int MSG_TYPE_FIELD_NUMBER = 1;
    private int msgType_;
    public static final int MSG_ID_FIELD_NUMBER = 2;
    private java.lang.String msgId_;
    public static final int TIME_STAMP_FIELD_NUMBER = 3;
    private long timeStamp_;
    public static final int FROM_NAME_FIELD_NUMBER = 4;
    private java.lang.String fromName_;
    public static final int FROM_ID_FIELD_NUMBER = 5;
    private java.lang.String fromId_;
    public static final int TEXT_FIELD_NUMBER = 6;
    private java.lang.String text_;
    public static final int FORMAT_TEXT_LIST_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<ICCFormatedText> formatTextList_;
    public static final int CONTENT_TYPE_FIELD_NUMBER = 8;
    private int contentType_;
    public static final int FILE_CONTENT_FIELD_NUMBER = 9;
    private IMFileContent fileContent_;
    public static final int FILE_LIST_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<IMFileContent> fileList_;
    public static final int QUICK_REPLY_FIELD_NUMBER = 11;
    private IMQuickReplyContent quickReply_;
    public static final int ENGAGEMENT_ID_FIELD_NUMBER = 12;
    private java.lang.String engagementId_;
    public static final int TASK_ID_FIELD_NUMBER = 13;
    private java.lang.String taskId_;

    /**
     * Strings start as "" and lists as the shared empty list, so these fields are never null.
     * Message fields fileContent_ and quickReply_ stay null until they are set.
     */
    private CCIMMsg() {
      msgId_ = "";
      fromName_ = "";
      fromId_ = "";
      text_ = "";
      formatTextList_ = emptyProtobufList();
      fileList_ = emptyProtobufList();
      engagementId_ = "";
      taskId_ = "";
    }
    private void addAllFileList(Iterable<? extends IMFileContent> values) {
      ensureFileListIsMutable();
      // Made mutable first, because addAll writes straight into fileList_.
      com.google.protobuf.AbstractMessageLite.addAll(values, fileList_);
    }
    private void addAllFormatTextList(Iterable<? extends ICCFormatedText> values) {
      ensureFormatTextListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(values, formatTextList_);
    }
    private void addFormatTextList(ICCFormatedText value) {
      // The null check comes before the list is copied, so a null argument throws
      // NullPointerException without touching formatTextList_.
      value.getClass();
      ensureFormatTextListIsMutable();
      formatTextList_.add(value);
    }
    private void addFileList(IMFileContent value) {
      value.getClass();
      ensureFileListIsMutable();
      fileList_.add(value);
    }
    private void mergeFileContent(IMFileContent value) {
      value.getClass();
      // A null or default-instance current value has nothing to merge into, so the incoming value
      // is stored as it is. Otherwise the two are merged field by field, with values set in the
      // incoming message taking precedence.
      if (fileContent_ != null &&
          fileContent_ != IMFileContent.getDefaultInstance()) {
        fileContent_ =
          IMFileContent.newBuilder(fileContent_).mergeFrom(value).buildPartial();
      } else {
        fileContent_ = value;
      }
              // The presence bit is set on both branches, so merging in an empty message still
              // marks the field as present.
              bitField0_ |= 0x00000080;
    }
    private void mergeQuickReply(IMQuickReplyContent value) {
      value.getClass();
      if (quickReply_ != null &&
          quickReply_ != IMQuickReplyContent.getDefaultInstance()) {
        quickReply_ =
          IMQuickReplyContent.newBuilder(quickReply_).mergeFrom(value).buildPartial();
      } else {
        quickReply_ = value;
      }
              bitField0_ |= 0x00000100;
    }
    private void clearContentType() {
                    bitField0_ = (bitField0_ & ~0x00000040);
      contentType_ = 0;
    }
    private void clearEngagementId() {
                    bitField0_ = (bitField0_ & ~0x00000200);
      // Restores the default instance's value, which is "" as set by the constructor, and drops
      // the presence bit.
      engagementId_ = getDefaultInstance().getEngagementId();
    }
    private void clearFileContent() {
      // The field is reset to null, not to the default instance. mergeFileContent treats both the
      // same way.
      fileContent_ = null;
              bitField0_ = (bitField0_ & ~0x00000080);
    }
    private void clearFileList() {
      // The field is replaced with the shared empty list rather than emptied in place, because the
      // current list may be shared with another instance. Repeated fields have no presence bit to
      // clear.
      fileList_ = emptyProtobufList();
    }
    private void clearFormatTextList() {
      formatTextList_ = emptyProtobufList();
    }
    private void clearFromId() {
                    bitField0_ = (bitField0_ & ~0x00000010);
      fromId_ = getDefaultInstance().getFromId();
    }
    private void clearFromName() {
                    bitField0_ = (bitField0_ & ~0x00000008);
      fromName_ = getDefaultInstance().getFromName();
    }
    private void clearMsgId() {
                    bitField0_ = (bitField0_ & ~0x00000002);
      msgId_ = getDefaultInstance().getMsgId();
    }
    private void clearMsgType() {
                    bitField0_ = (bitField0_ & ~0x00000001);
      msgType_ = 0;
    }
    private void clearQuickReply() {
      quickReply_ = null;
              bitField0_ = (bitField0_ & ~0x00000100);
    }
    private void clearTaskId() {
                    bitField0_ = (bitField0_ & ~0x00000400);
      taskId_ = getDefaultInstance().getTaskId();
    }
    private void clearText() {
                    bitField0_ = (bitField0_ & ~0x00000020);
      text_ = getDefaultInstance().getText();
    }
    private void clearTimeStamp() {
                    bitField0_ = (bitField0_ & ~0x00000004);
      timeStamp_ = 0L;
    }

    /**
     * Lists start as the shared immutable empty list or as a list shared with another instance.
     * The first mutation must work on a private modifiable copy. Every add, set and remove calls
     * this first.
     */
    private void ensureFormatTextListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<ICCFormatedText> tmp = formatTextList_;
      if (!tmp.isModifiable()) {
        formatTextList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void ensureFileListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<IMFileContent> tmp = fileList_;
      if (!tmp.isModifiable()) {
        fileList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    public static CCIMMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each call returns an independent builder based on the default instance.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Reads a varint length prefix and then that many bytes. By protobuf convention it returns
     * null when the stream is already at its end.
     */
    public static CCIMMsg parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Malformed or truncated bytes throw InvalidProtocolBufferException.
     */
    public static CCIMMsg parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The copy is made before the index is checked, so an out-of-range index throws
     * IndexOutOfBoundsException but still leaves a private copy in place.
     */
    private void removeFileList(int index) {
      ensureFileListIsMutable();
      fileList_.remove(index);
    }

    private void removeFormatTextList(int index) {
      ensureFormatTextListIsMutable();
      formatTextList_.remove(index);
    }
    private void setContentType(int value) {
                    // The bit is set even when value is 0, so an explicit 0 stays distinguishable
                    // from a field that was never set.
                    bitField0_ |= 0x00000040;
      contentType_ = value;
    }
    private void setEngagementId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000200;
      engagementId_ = value;
    }
    private void setEngagementIdBytes(
        com.google.protobuf.ByteString value) {
      // Invalid UTF-8 is rejected before the field or its bit changes, so a failed call leaves the
      // message as it was.
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      engagementId_ = value.toStringUtf8();
              bitField0_ |= 0x00000200;
    }
    private void setFileContent(IMFileContent value) {
      value.getClass();
      fileContent_ = value;
              bitField0_ |= 0x00000080;
      }
    private void setFileList(
        int index, IMFileContent value) {
      value.getClass();
      ensureFileListIsMutable();
      // set only replaces an existing element. The index must already be within the list size,
      // because the list does not grow here.
      fileList_.set(index, value);
    }
    private void setFormatTextList(
        int index, ICCFormatedText value) {
      value.getClass();
      ensureFormatTextListIsMutable();
      formatTextList_.set(index, value);
    }
    private void setFromId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000010;
      fromId_ = value;
    }
    private void setFromIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      fromId_ = value.toStringUtf8();
              bitField0_ |= 0x00000010;
    }
    private void setFromName(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000008;
      fromName_ = value;
    }
    private void setFromNameBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      fromName_ = value.toStringUtf8();
              bitField0_ |= 0x00000008;
    }
    private void setMsgId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000002;
      msgId_ = value;
    }
    private void setMsgIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

      msgId_ = value.toStringUtf8();
              bitField0_ |= 0x00000002;
    }
    private void setMsgType(int value) {
                    bitField0_ |= 0x00000001;
      msgType_ = value;
    }
    private void setQuickReply(IMQuickReplyContent value) {
      value.getClass();
      quickReply_ = value;
              bitField0_ |= 0x00000100;
      }
    private void setTaskId(
        java.lang.String value) {
      value.getClass();
                    bitField0_ |= 0x00000400;
      taskId_ = value;
    }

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
        public boolean hasText() {
            return ((bitField0_ & 0x00000020) != 0);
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

  /**
   * Read-only view shared by ICCFormatedText and its Builder. Each has* method reports presence
   * separately from the matching get* value.
   */
  public interface ICCFormatedTextOrBuilder extends
      MessageLiteOrBuilder {
    String getBackgroundColor();

    ByteString getBackgroundColorBytes();

    String getColor();

    ByteString getColorBytes();

    @Override
    MessageLite getDefaultInstanceForType();

    int getFontSize();

    boolean getHasAttribute();

    int getHeaderType();

    int getIndentCount();

    boolean getIsBlock();

    boolean getIsBold();

    boolean getIsEmoji();

    boolean getIsHeader();

    boolean getIsIndent();

    boolean getIsItalic();

    boolean getIsLink();

    boolean getIsList();

    boolean getIsQuote();

    boolean getIsStrikethrough();

    boolean getIsUnderline();

    String getLinkUrl();

    ByteString getLinkUrlBytes();

    int getListType();

    ICCFormatedText getNextFormatText();

    String getText();

    ByteString getTextBytes();

    boolean hasBackgroundColor();

    boolean hasColor();

    boolean hasFontSize();

    boolean hasHasAttribute();

    boolean hasHeaderType();

    boolean hasIndentCount();

    boolean hasIsBlock();

    boolean hasIsBold();

    boolean hasIsEmoji();

    boolean hasIsHeader();

    boolean hasIsIndent();

    boolean hasIsItalic();

    boolean hasIsLink();

    boolean hasIsList();

    boolean hasIsQuote();

    boolean hasIsStrikethrough();

    boolean hasIsUnderline();

    boolean hasLinkUrl();

    boolean hasListType();

    boolean hasNextFormatText();

    boolean hasText();

    @Override
    boolean isInitialized();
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
