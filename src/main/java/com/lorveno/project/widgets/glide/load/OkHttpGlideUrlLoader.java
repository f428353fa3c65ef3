/*
 * Glide model loader that turns each GlideUrl into an OkHttpFetcher, so URL image loads go through
 * OkHttp. The nested Factory builds loaders from either a client it was given or one it creates on
 * first use, and every loader it builds shares that one client.
 */
package com.lorveno.project.widgets.glide.load;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * ModelLoader:
 * 负责提供数据拉取器。
 */
public class OkHttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private OkHttpClient client;

    public OkHttpGlideUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        // Width and height are ignored, and each request gets a new fetcher.
        return new OkHttpFetcher(client, url);
    }

    /**
     * 简单工厂，封装对象
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient client;

        public Factory() {
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Synchronized so concurrent build calls create at most one default client.
         */
        private synchronized OkHttpClient getClient() {
            if (client == null) {
                client = new OkHttpClient();
            }
            return client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpGlideUrlLoader(getClient());
        }

        @Override
        public void teardown() {}
    }
}
