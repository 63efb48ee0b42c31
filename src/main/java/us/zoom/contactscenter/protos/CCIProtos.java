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

}
