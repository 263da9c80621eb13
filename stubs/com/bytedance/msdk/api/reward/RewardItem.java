// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api.reward;

/** The reward handed over when a video was watched through. */
public class RewardItem {
}
