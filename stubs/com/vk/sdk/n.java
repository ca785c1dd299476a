// Stand-in for the VK SDK's session listener: a(e) the token expired, b(e) a new token came,
// c(e) a token was accepted; a(c) and b(c) report errors.
package com.vk.sdk;

import com.vk.sdk.api.c;

public abstract class n {
    public abstract void a(c error);

    public abstract void a(e token);

    public abstract void b(c error);

    public abstract void b(e token);

    public abstract void c(e token);
}
