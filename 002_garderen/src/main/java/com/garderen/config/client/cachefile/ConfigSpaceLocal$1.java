package com.garderen.config.client.cachefile;

/*synthetic*/ class ConfigSpaceLocal$1 {
}
