// Stand-in for the VK SDK's access token, handed to the session listener once signed in.
package com.vk.sdk;

public class e {
}
