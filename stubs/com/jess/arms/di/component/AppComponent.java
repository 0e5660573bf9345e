// Stand-in for MVPArms' AppComponent, which no registry serves: what the app hands its hand-written
// component builders, here the Retrofit that reaches the job server.
package com.jess.arms.di.component;

import retrofit2.Retrofit;

public interface AppComponent {
    Retrofit retrofit();
}
