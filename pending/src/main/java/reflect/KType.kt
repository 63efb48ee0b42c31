package reflect

interface KType: KAnnotatedElement {
    /**
     * Nullability is kept apart from classifier, so T and T? share one classifier.
     */
    val classifier:KClassifier?
    val isMarkedNullable:Boolean
    val arguments:List<KTypeProjection>
}
