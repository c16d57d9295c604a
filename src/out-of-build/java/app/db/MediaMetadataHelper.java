package app.db;

import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import loaders.FileModel;
import loaders.ModelLoader;
import loaders.ModelLoaderFactory;
import loaders.ModelRegistry;
import loaders.StreamLoader;

import media.DataSourceSetter;

import reporting.ErrorReporter;

import state.SharedState;

import text.SpannableSequence;

import java.io.InputStream;

public class MediaMetadataHelper implements DataSourceSetter, ModelLoaderFactory, ErrorReporter {
    /**
     * Returns a path holding one straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
    /**
     * The field is checked once without a lock and again inside it. The lock is taken only while
     * no instance has been seen.
     */
    public SharedState getInstance() {
        SharedState singleton = SharedState.instance;
        if(singleton == null) {
            synchronized (this) {
                singleton = SharedState.instance;
                if(singleton == null) {
                    singleton = new SharedState();
                    SharedState.instance = singleton;
                }
            }
        }
        return singleton;
    }

    @Override
    public void setDataSource(MediaMetadataRetriever metadataRetriever, Object obj) {
        // obj must be a ParcelFileDescriptor, or the cast throws ClassCastException.
        metadataRetriever.setDataSource(((ParcelFileDescriptor)obj).getFileDescriptor());
    }

    public boolean isSpannableSequence(CharSequence charSeq) {
        return charSeq instanceof SpannableSequence;
    }

    @Override
    public ModelLoader buildStreamLoader(ModelRegistry multiModelLoaderFactory) {
        // Builds a stream loader on top of the registry's FileModel to InputStream loader.
        return new StreamLoader(multiModelLoaderFactory.build(FileModel.class, InputStream.class), 1);
    }
}
