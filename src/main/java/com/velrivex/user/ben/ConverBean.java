package com.velrivex.user.ben;

import java.io.Serializable;

/** A conversation row picked as a share or forward target; its screens keep lists of these. */
public class ConverBean implements Serializable {
}
