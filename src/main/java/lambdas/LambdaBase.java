package lambdas;

/**
 * Base of the small function objects.
 */
public abstract class LambdaBase {
}
