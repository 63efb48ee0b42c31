package us.zoom.contactscenter.protos;

import com.google.protobuf.AbstractMessageLite;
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
}
