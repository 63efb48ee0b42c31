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

    public interface WaitingRoomInfoOrBuilder extends MessageLiteOrBuilder {
        IMFileContent getAudioList(int i);

        int getAudioListCount();

        List<IMFileContent> getAudioListList();

        @Override
        MessageLite getDefaultInstanceForType();

        String getDescription();

        ByteString getDescriptionBytes();

        int getEstimateWaitingTime();

        boolean getIsAllowNotification();

        boolean getIsEnableWaitingRoom();

        int getJoinTimeLimit();

        IMFileContent getMediaList(int i);

        int getMediaListCount();

        List<IMFileContent> getMediaListList();

        String getTitle();

        ByteString getTitleBytes();

        int getType();

        boolean hasDescription();

        boolean hasEstimateWaitingTime();

        boolean hasIsAllowNotification();

        boolean hasIsEnableWaitingRoom();

        boolean hasJoinTimeLimit();

        boolean hasTitle();

        boolean hasType();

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
}
