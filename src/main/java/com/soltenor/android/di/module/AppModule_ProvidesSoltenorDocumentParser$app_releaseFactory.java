/*
 * Wraps a single AppModule call behind Dagger's Factory interface. get() and the static helper end
 * in the same module method, and the helper fails with NullPointerException rather than returning
 * null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SoltenorDocumentParser from AppModule with no other inputs. The Migrator factory takes
 * it through documentParserProvider.
 */
public final class AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory implements Factory<SoltenorDocumentParser> {
    /**
     * The only state this factory holds. Each get() reads it to reach the module method.
     */
    private final AppModule module;

    public AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SoltenorDocumentParser get() {
        // Every call asks the module again, and no parser is kept here.
        return providesSoltenorDocumentParser$app_release(module);
    }

    public static AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory create(AppModule module) {
        return new AppModule_ProvidesSoltenorDocumentParser$app_releaseFactory(module);
    }

    public static SoltenorDocumentParser providesSoltenorDocumentParser$app_release(AppModule instance) {
        // A null parser from the module raises NullPointerException.
        return Preconditions.checkNotNull(instance.providesSoltenorDocumentParser$app_release());
    }
}
