/*
 * Glide Key wrapping one non-null object: equality and hash code delegate to that object, and the
 * disk cache digest receives the bytes of its toString() in Key.CHARSET.
 */
package key;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    private final Object key;

    public ObjectKey(@NonNull Object obj) {
        // checkNotNull throws on null, so key is never null in the methods below.
        this.key = Preconditions.checkNotNull(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    @Override // Key
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(this.key.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.key + '}';
    }
}
