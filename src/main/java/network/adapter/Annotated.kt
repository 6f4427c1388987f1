package network.adapter

/** Marks a Retrofit parameter or call whose body goes through the annotated converter. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class Annotated
