/*
 * Supplies the constant string "1" through one shared INSTANCE; InterstitialAdManager reads it
 * lazily as one of its show tags.
 */
package app.ads;

import functions.ValueSource;
import lambdas.LambdaBase;

public final class ConstantSupplier extends LambdaBase implements ValueSource {

    public static final ConstantSupplier INSTANCE = new ConstantSupplier();

    @Override // ValueSource
    public final Object getValue() {
        return "1";
    }
}
