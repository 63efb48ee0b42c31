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
import java.util.Objects;

public final class CCIProtos {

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
}
