package proto.runtime;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageSchemaFactory
    implements SchemaFactory
{
  public static final MessageInfoFactory EMPTY_FACTORY = new EmptyMessageFactory();
  public final MessageInfoFactory factory;
  
  /**
   * Order matters: the composite asks the generated factory first. If the descriptor factory
   * cannot be loaded or invoked reflectively for any reason, EMPTY_FACTORY takes its place and
   * supports nothing.
   */
  public MessageSchemaFactory()
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    MessageInfoFactory[] factories = new MessageInfoFactory[2];
    factories[0] = GeneratedMessageFactory.INSTANCE;
    MessageInfoFactory descriptorFactory;
    try
    {
      descriptorFactory = (MessageInfoFactory)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
    }
    catch (Exception localException)
    {
      descriptorFactory = EMPTY_FACTORY;
    }
    factories[1] = descriptorFactory;
    CompositeMessageFactory compositeFactory = new CompositeMessageFactory(factories);
    Charset charset = ProtoInternal.CHARSET;
    this.factory = compositeFactory;
  }
  
  @Override
  public final <T> Schema<T> createSchema(Class<T> messageType)
  {
    boolean bool1;
    Class<?> generatedMessageClass = SchemaDescriptors.GENERATED_MESSAGE_CLASS;
    // Types outside d_2 must extend the generated message class. The check is skipped when that
    // class is null.
    if (!com.google.android.gms.internal.clearcut.d_2.class.isAssignableFrom(messageType)) {
      Class<?> messageClass = SchemaDescriptors.GENERATED_MESSAGE_CLASS;
      if (messageClass != null && !messageClass.isAssignableFrom(messageType)) {
        throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
      }
    }
    MessageInfo messageInfo = this.factory.messageInfoFor(messageType);
    
    // Message-set formats get a MessageSchema straight from the default instance. The full variant
    // needs FULL_EXTENSION_SCHEMA to be loaded.
    if (messageInfo.isMessageSetWireFormat()) {
      bool1 = true;
    } else {
      bool1 = false;
    } 
    boolean bool2 = com.google.android.gms.internal.clearcut.d_2.class.isAssignableFrom(messageType);
    if (bool1) {
      if (bool2) {
        FieldType fieldType = SchemaDescriptors.LITE_FIELD_TYPE;
        ExtensionSchema extensionSchema = ExtensionSchemas.LITE_EXTENSION_SCHEMA;
        MessageDescriptor messageDescriptor = messageInfo.getDefaultInstance();
        return new MessageSchema<>(fieldType, extensionSchema, messageDescriptor);
      } 
      FieldType fieldType = SchemaDescriptors.FULL_FIELD_TYPE;
      ExtensionSchema extensionSchema = ExtensionSchemas.FULL_EXTENSION_SCHEMA;
      if (extensionSchema != null) {
        MessageDescriptor messageDescriptor1 = messageInfo.getDefaultInstance();
        return new MessageSchema<>(fieldType, extensionSchema, messageDescriptor1);
      } 
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    } 
    
    FieldInfoList fieldInfoList;
    FieldKind fieldKind;
    FieldType fieldType;
    ExtensionSchema extensionSchema;
    OrderingCheck orderingCheck;
    if (bool2) {
      // Only syntax 1 gets an extension schema; any other syntax builds with none.
      if (messageInfo.getSyntax() == 1) {
        fieldInfoList = FieldInfoFactory.LITE;
        fieldKind = FieldKind.LITE;
        fieldType = SchemaDescriptors.LITE_FIELD_TYPE;
        extensionSchema = ExtensionSchemas.LITE_EXTENSION_SCHEMA;
      } else {
        fieldInfoList = FieldInfoFactory.LITE;
        fieldKind = FieldKind.LITE;
        fieldType = SchemaDescriptors.LITE_FIELD_TYPE;
        extensionSchema = null;
      }
      orderingCheck = OrderingChecks.LITE;
    } else if (messageInfo.getSyntax() == 1) {
      fieldInfoList = FieldInfoFactory.FULL;
      fieldKind = FieldKind.FULL;
      fieldType = SchemaDescriptors.FULL_FIELD_TYPE;
      extensionSchema = ExtensionSchemas.FULL_EXTENSION_SCHEMA;
      if (extensionSchema == null) {
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      }
      orderingCheck = OrderingChecks.FULL;
    } else {
      fieldInfoList = FieldInfoFactory.FULL;
      fieldKind = FieldKind.FULL;
      // Full messages with another syntax use DEFAULT_FIELD_TYPE, not FULL_FIELD_TYPE.
      fieldType = SchemaDescriptors.DEFAULT_FIELD_TYPE;
      extensionSchema = null;
      orderingCheck = OrderingChecks.FULL;
    }
    return MessageSchemaBuilder.build(messageInfo, fieldInfoList, fieldKind, fieldType, extensionSchema, orderingCheck);
  }
}
