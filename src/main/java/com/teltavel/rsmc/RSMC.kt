package com.teltavel.rsmc

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

const val RSMC_MOD_ID = "rsmc"

val LOGGER: Logger = LogManager.getLogger(RSMC_MOD_ID)
