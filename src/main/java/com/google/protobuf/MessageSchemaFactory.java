/*
 * Builds Schema objects for message classes. The constructor assembles a composite lookup that
 * asks the generated-code factory first and then a descriptor-based factory found by reflection,
 * which becomes an empty factory when it cannot be loaded. createSchema fetches the type's
 * MessageInfo from that lookup. It then returns a MessageSetSchema for message-set wire format or
 * a MessageSchema otherwise, choosing lite or full helpers by whether the class extends
 * GeneratedMessageLite, and proto2 or proto3 helpers by the declared syntax.
 */
package com.google.protobuf;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageSchemaFactory
    implements SchemaFactory
{
  /**
   * Shared fallback when the descriptor-based factory cannot be loaded; it supports no types.
   */
  public static final MessageInfoFactory EMPTY_FACTORY = new EmptyMessageFactory();
  public final MessageInfoFactory factory;
  
  public MessageSchemaFactory()
    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
  {
    MessageInfoFactory[] factories = new MessageInfoFactory[2];
    factories[0] = GeneratedMessageInfoFactory.getInstance();
    MessageInfoFactory descriptorFactory;
    try
    {
      // Loaded by name and invoked reflectively, so construction does not depend on
      // DescriptorMessageInfoFactory being present at compile time.
      descriptorFactory = (MessageInfoFactory)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
    }
    catch (Exception localException)
    {
      // Any failure here, such as a missing class or method or an invocation error, leaves only
      // the generated factory able to answer.
      descriptorFactory = EMPTY_FACTORY;
    }
    factories[1] = descriptorFactory;
    // Order matters: for a type both factories support, the generated factory's MessageInfo is
    // used.
    CompositeMessageFactory compositeFactory = new CompositeMessageFactory(factories);
    Charset charset = Internal.UTF_8;
    this.factory = compositeFactory;
  }
  
  @Override
  public final <T> Schema<T> createSchema(Class<T> messageType)
  {
    boolean bool1;
    // Types outside GeneratedMessageLite must extend the generated message class, when the full
    // runtime has one.
    SchemaUtil.requireGeneratedMessage(messageType);
    // The composite throws UnsupportedOperationException when neither factory supports the type.
    MessageInfo messageInfo = this.factory.messageInfoFor(messageType);
    
    if (messageInfo.isMessageSetWireFormat()) {
      bool1 = true;
    } else {
      bool1 = false;
    } 
    // Lite versus full is decided by the class hierarchy, not by MessageInfo.
    boolean bool2 = GeneratedMessageLite.class.isAssignableFrom(messageType);
    if (bool1) {
      if (bool2) {
        // Lite message sets pair the lite unknown-field and extension schemas with the type's
        // default instance.
        UnknownFieldSchema<?, ?> fieldType = SchemaUtil.unknownFieldSetLiteSchema();
        ExtensionSchema<?> extensionSchema = ExtensionSchemas.lite();
        MessageLite messageDescriptor = messageInfo.getDefaultInstance();
        return MessageSetSchema.newSchema(fieldType, extensionSchema, messageDescriptor);
      } 
      UnknownFieldSchema<?, ?> fieldType = SchemaUtil.proto2UnknownFieldSetSchema();
      ExtensionSchema<?> extensionSchema = ExtensionSchemas.full();
      // A null full extension schema is reported as a load failure instead of building a
      // message-set schema without extensions.
      if (extensionSchema != null) {
        MessageLite messageDescriptor1 = messageInfo.getDefaultInstance();
        return MessageSetSchema.newSchema(fieldType, extensionSchema, messageDescriptor1);
      } 
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    } 
    
    NewInstanceSchema fieldInfoList;
    ListFieldSchema fieldKind;
    UnknownFieldSchema<?, ?> fieldType;
    ExtensionSchema<?> extensionSchema;
    MapFieldSchema orderingCheck;
    // Lite messages use lite helpers for new instances, lists, unknown fields and maps, whatever
    // their syntax.
    if (bool2) {
      // Only proto2 gets an extension schema; proto3 builds with none.
      if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
        fieldInfoList = NewInstanceSchemas.lite();
        fieldKind = ListFieldSchema.lite();
        fieldType = SchemaUtil.unknownFieldSetLiteSchema();
        extensionSchema = ExtensionSchemas.lite();
      } else {
        fieldInfoList = NewInstanceSchemas.lite();
        fieldKind = ListFieldSchema.lite();
        fieldType = SchemaUtil.unknownFieldSetLiteSchema();
        extensionSchema = null;
      }
      orderingCheck = MapFieldSchemas.lite();
    } else if (messageInfo.getSyntax() == ProtoSyntax.PROTO2) {
      fieldInfoList = NewInstanceSchemas.full();
      fieldKind = ListFieldSchema.full();
      fieldType = SchemaUtil.proto2UnknownFieldSetSchema();
      extensionSchema = ExtensionSchemas.full();
      // Same load check as the message-set branch, since full proto2 messages need the full
      // extension schema.
      if (extensionSchema == null) {
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      }
      orderingCheck = MapFieldSchemas.full();
    } else {
      fieldInfoList = NewInstanceSchemas.full();
      fieldKind = ListFieldSchema.full();
      // Full proto3 messages use the proto3 unknown-field schema, not the proto2 one.
      fieldType = SchemaUtil.proto3UnknownFieldSetSchema();
      extensionSchema = null;
      orderingCheck = MapFieldSchemas.full();
    }
    // The helpers chosen above are passed with the MessageInfo; extensionSchema is null for every
    // proto3 message, lite or full.
    return MessageSchema.newSchema(messageType, messageInfo, fieldInfoList, fieldKind, fieldType, extensionSchema, orderingCheck);
  }
}
