package model

/**
 * Marks a constructor property of a model class as one of its stored fields.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class ModelField
