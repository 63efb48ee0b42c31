package us.zoom.contactscenter.protos;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

/**
 * This is only a holder for message types and their builders. It has no instance state of its own.
 */
public final class CCIProtos {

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
    private static final CCVideoInstructionAttr DEFAULT_INSTANCE;
    static {
      // Created in the static initializer, so it exists before any Builder constructor passes it
      // to super().
      DEFAULT_INSTANCE = new CCVideoInstructionAttr();
    }

    
  }

}
