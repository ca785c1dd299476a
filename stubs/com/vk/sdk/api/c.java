// Stand-in for the VK SDK's API error, passed to the session listener's error callbacks.
package com.vk.sdk.api;

public class c {
}
