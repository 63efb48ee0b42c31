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

public final class CCIProtos {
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

}
