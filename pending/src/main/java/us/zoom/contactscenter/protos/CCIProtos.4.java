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

public final class CCIProtos {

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
}
