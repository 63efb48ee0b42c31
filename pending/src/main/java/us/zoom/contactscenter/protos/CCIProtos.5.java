package us.zoom.contactscenter.protos;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Objects;

public final class CCIProtos {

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


}
