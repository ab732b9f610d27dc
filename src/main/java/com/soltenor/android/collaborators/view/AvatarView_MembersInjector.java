/*
 * Fills the two injected fields of an AvatarView from providers. injectMembers asks each provider
 * for a value on every call and assigns the image loader first, then the user data. The static
 * inject methods assign a single field directly, which works because the fields are
 * package-private and this class is in the same package.
 */
package com.soltenor.android.collaborators.view;

import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarView_MembersInjector implements MembersInjector<AvatarView> {
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<UserData> userDataProvider;

    public AvatarView_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<UserData> userDataProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.userDataProvider = userDataProvider;
    }

    /**
     * A static factory that returns a new injector holding the two providers.
     */
    public static MembersInjector<AvatarView> create(Provider<ImageLoader> imageLoaderProvider, Provider<UserData> userDataProvider) {
        return new AvatarView_MembersInjector(imageLoaderProvider, userDataProvider);
    }

    public static void injectImageLoader(AvatarView instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectUserData(AvatarView instance, UserData userData) {
        instance.userData = userData;
    }

    @Override
    public void injectMembers(AvatarView instance) {
        // Each call takes fresh values from the providers, so whether views share instances
        // depends on how the providers are scoped.
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectUserData(instance, this.userDataProvider.get());
    }
}
